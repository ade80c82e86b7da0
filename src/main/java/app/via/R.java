package app.via;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int colorAccent = 2131099724;

    public static int colorPrimary = 2131099725;

    public static int colorPrimaryDark = 2131099726;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 2131165262;

    public static int activity_vertical_margin = 2131165267;
  }

  public static final class id {
    private id() {}

    public static int ivSplashScreenCircle = 2131297249;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 2131492931;
  }

  public static final class string {
    private string() {}

    public static int default_web_client_id = 2131821028;

    public static int firebase_database_url = 2131821290;

    public static int gcm_defaultSenderId = 2131821524;

    public static int google_api_key = 2131821541;

    public static int google_app_id = 2131821542;

    public static int google_crash_reporting_api_key = 2131821545;

    public static int google_storage_bucket = 2131821547;

    public static int project_id = 2131822363;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131886089;
  }

  public static final class xml {
    private xml() {}

    public static int network_security_config = 2132017154;
  }
}
