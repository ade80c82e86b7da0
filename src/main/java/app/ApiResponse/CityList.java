package app.ApiResponse;

/**
 * A city of a province in the country list of the agent registration.
 */
public class CityList {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ClassPojo [name = " + name + "]";
    }
}
