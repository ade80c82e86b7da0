package app.ApiResponse;

/**
 * The error of a refused agent registration; detail is the text shown to the user.
 */
public class Err {

    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "ClassPojo [detail = " + detail + "]";
    }
}
