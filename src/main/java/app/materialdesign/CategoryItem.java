/*
 * Holds one category tile's data; CategoryProductsAdapter reads it to draw and route tiles.
 */
package app.materialdesign;

public class CategoryItem {
    public String itemId;
    public String itemName;
    public String itemIcon;
    public int featureEnable;
	public String webUrlSuffix;
	public int appTypeEnable = 0, moduleEnable = 0;
	public boolean isNew =false;;
}
