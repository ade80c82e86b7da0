/*
 * Receives content shared into the app and passes it on. Plain text sent with ACTION_SEND opens a
 * chat prefilled with that text. A file opened with ACTION_VIEW is read line by line, joined
 * without separators, and passed to the deep-link handler. The file path is made canonical and
 * rejected when it lies inside the app's own data directory. Whatever the action, the activity
 * finishes right after handling, so it shows no screen of its own.
 */
package app.zenvivel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.util.EnumFactory;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.categories.DeepLinkHandler;
import app.zenvivel.util.UIUtilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class ViaExtensionActivity extends BaseDefaultActivity {


    /**
     * Last shared text, kept in a static field where other code can still read it after this
     * activity finishes.
     */
    public static String sharedTextStatic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSendText(intent); // Handle text being sent
            }
        }else   if (Intent.ACTION_VIEW.equals(action)) {
            BufferedReader br = null;
            try {
                String sCurrentLine;
                // The canonical form resolves dot segments and symbolic links before the data
                // directory check compares paths.
                File file = new File(intent.getData().getPath()).getCanonicalFile();
                if (isInAppDataDir(file)) {
                    // Throwing here lands in the FileNotFoundException handler, so the file is
                    // skipped and only a stack trace is printed.
                    throw new FileNotFoundException(file.getPath());
                }
                br = new BufferedReader(new FileReader(file));
                StringBuilder sb = new StringBuilder();
                // readLine drops line breaks, so a file with lines a and b yields ab.
                while ((sCurrentLine = br.readLine()) != null) {
                    sb.append(sCurrentLine);
                }
                DeepLinkHandler.notificationDeepLinkClickHandler(ViaExtensionActivity.this, sb.toString());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (br != null)br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        // Runs after either branch and for any other action, ending the activity without showing
        // UI.
        finish();


        }

    /**
     * Compares canonical paths, and the separator suffix stops siblings from matching: with
     * dataDir /data/data/pkg, /data/data/pkg/files/x matches but /data/data/pkg2/x does not.
     */
    private boolean isInAppDataDir(File file) throws IOException {
        String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    private void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        // A send without EXTRA_TEXT is ignored and the static field keeps its previous value.
        if (sharedText != null) {
            sharedTextStatic= sharedText;
           UIUtilities.chatWithUs(ViaExtensionActivity.this , sharedText , EnumFactory.HELPSHIFT_TAG.OTHER.name(),null);

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the menu empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


}
