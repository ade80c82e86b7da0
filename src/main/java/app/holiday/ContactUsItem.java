/*
 * Holds one contact entry as three strings, a name, a description and an icon, set through the
 * constructor and readable or replaceable through getters and setters, with no validation of any
 * value.
 */
package app.holiday;

public class ContactUsItem {
    private String icon;
    private String namedesc;
    private String name;

    /**
     * Arguments come in the order name, description, icon, not the order the fields are declared
     * in.
     */
    public ContactUsItem(String name, String namedesc, String icon) {
        this.name = name;
        this.namedesc = namedesc;
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNamedesc() {
        return namedesc;
    }

    public void setNamedesc(String namedesc) {
        this.namedesc = namedesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
