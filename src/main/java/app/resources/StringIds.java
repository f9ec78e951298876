/*
 * Holds one int identifier per named string in public static, non-final fields read by name; the
 * values rise as the names sort, with gaps between some of them, and no two are equal.
 */
package app.resources;

/**
 * Abstract only to block direct creation; every member is static, so no instance is ever needed.
 */
public abstract class StringIds {
  public static int add_card_shell = 2131951643;

  public static int app_name = 2131951645;

  public static int com_google_firebase_crashlytics_mapping_file_id = 2131951667;

  public static int default_web_client_id = 2131951690;

  public static int digit = 2131951691;

  public static int dob_ex = 2131951692;

  public static int empty_otp_hint = 2131951694;

  public static int expand_collapse = 2131951697;

  public static int firebase_database_url = 2131951709;

  public static int four_wheeler_value = 2131951710;

  public static int gcm_defaultSenderId = 2131951711;

  public static int google_api_key = 2131951715;

  public static int google_app_id = 2131951716;

  public static int google_crash_reporting_api_key = 2131951717;

  public static int google_storage_bucket = 2131951718;

  public static int indo_mail_to_be_sent = 2131951724;

  public static int indo_mail_to_be_sent_without_rating = 2131951725;

  /**
   * project_id jumps from 2131951725 to 2131951878, the largest gap between neighbouring values
   * here.
   */
  public static int project_id = 2131951878;

  public static int shell_notification = 2131951883;

  public static int two_wheeler_value = 2131951893;

  public static int vehicle_both_value = 2131951894;
}
