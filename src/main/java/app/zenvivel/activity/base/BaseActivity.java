/*
 * Activities implement this to read intent data and set progress-message ids.
 */
package app.zenvivel.activity.base;

public interface BaseActivity  {
   void initializeDataFromIntent();
   void setProgressDialogMsgId(int progressDialogMsgId);
}
