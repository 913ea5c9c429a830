/*
 * Guide and download screen that shows bundled HTML pages, downloads the mod archive and then
 * offers to launch Minecraft PE. Each closed interstitial reloads that interstitial and advances a
 * stage counter: stage 0 shows usage, 1 shows installation, 2 starts the download flow and 3
 * launches the game. ModDownloadTask writes the archive to external storage under a progress
 * dialog and wake lock, then sets the stage to 3 whether or not the download worked. A dialog
 * asking the user to rate the app opens when the download flow starts and again after a successful
 * download.
 */
package com.norvedex.mods.luckyblock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norvedex.mods.luckyblock.model.Interstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ModActivity extends InterstitialActivity {
    /**
     * Step of the walk-through: 0 main page, 1 usage, 2 installation with the download pending, 3
     * downloaded. Only advanceStage and ModDownloadTask.onPostExecute change it.
     */
    int stage = 0;
    private WebView webView;
    private Button nextButton;
    private ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // StartApp gets the back press first, then the activity handles it as usual.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * super.onCreate is not called directly here; the parent's setupActivity is called instead,
     * and the lint check for the missing super call is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupActivity(savedInstanceState, R.layout.activity_mod, 1);
        setContentView(R.layout.activity_mod);
        setupViews();

        // The banner loads only if the layout has this view; errors such as a missing config are
        // logged and the screen still works.
        bannerContainer = findViewById(R.id.ad);
        if (bannerContainer != null) {
            try {
                loadBanner(config.getBannerNetwork(), config.getBannerUnitId());
            } catch (Exception e) {
                Log.e("MAIN_ACTIVITY", "ERROR SHOWING BANNER: " + e.getMessage());
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 2909 is the request code that startDownloadFlow uses; other codes are ignored.
            case 2909: 
                // Only the first requested permission is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted");
                    downloadMod();
                } else {
                    // On denial the stage stays at 2, so the next advance asks for the permission
                    // again.
                    Log.e("Permission", "Denied");
                    Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    public void showVoteDialog() {
        (new AlertDialog.Builder(this)).setTitle("Please, vote app.").setMessage(getResources().getString(R.string.rate)).setPositiveButton(getResources().getString(R.string.yes), new MarketDialogListener(this)).setNegativeButton(getResources().getString(R.string.no), new CancelClickListener(this)).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    private void setupViews() {
        Typeface minecraftFont = Typeface.createFromAsset(getAssets(), "fonts/Minecrafter.ttf");
        webView = this.findViewById(R.id.wbContent);
        // Transparent so the layout background shows behind the bundled HTML.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadUrl("file:///android_asset/main.html");
        nextButton = findViewById(R.id.btnNext);
        nextButton.setTypeface(minecraftFont);
        nextButton.setOnClickListener(new NextClickListener(this));

        // Built once and reused: it stays indeterminate until ModDownloadTask reports progress,
        // and the user may dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading Mod");
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
    }

    @Override
    public void onInterstitialClosed(Interstitial interstitial) {
        super.onInterstitialClosed(interstitial);
        // Reloads the same interstitial so a fresh ad is ready for the next stage, then moves one
        // stage on.
        super.loadInterstitial(interstitial);
        advanceStage();
    }

    final void advanceStage() {
        // Example: from stage 0, a close loads usage.html and relabels the button "Installation".
        // A second close loads installation.html. A third starts the download, and the stage stays
        // at 2 until the download task finishes.
        switch (stage) {
            case 0:
                webView.loadUrl("file:///android_asset/usage.html");
                stage = 1;
                nextButton.setText("Installation");
                break;
            case 1:
                webView.loadUrl("file:///android_asset/installation.html");
                stage = 2;
                nextButton.setText("Download Now!");
                break;
            case 2:
                startDownloadFlow();
                break;
            case 3:
                try {
                    // Opens Minecraft PE by its package name; if it is not installed, a toast is
                    // shown instead.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
                    if (launchIntent != null)
                        startActivity(launchIntent);
                    else
                        Toast.makeText(getApplicationContext(), getString(R.string.mcpe_not_found), Toast.LENGTH_LONG)
                                .show();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * On API 23 and later the download starts directly when storage may be written. Otherwise it
     * waits for the permission result. Either way the vote dialog opens immediately.
     */
    private void startDownloadFlow() {
        // Runtime permissions exist only from API 23 (M); below that the manifest grant is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 2909);
            else
                downloadMod();
        }
        else
            downloadMod();
        try {
            showVoteDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadMod() {
        // The download address is read from a plain string resource.
        String urlString = this.getResources().getString(R.string.url);
        new ModDownloadTask(this).execute(urlString);
    }

    /**
     * Runs the download on a background thread. The result is null on success or cancellation and
     * otherwise a message, which onPostExecute shows as an error.
     */
    private class ModDownloadTask extends AsyncTask<String, Integer, String> {
        private Context c;
        private PowerManager.WakeLock wl;

        public ModDownloadTask(Context c) {
            this.c = c;
        }

        @Override
        protected String doInBackground(String... sURL) {
            InputStream input = null;
            HttpURLConnection conn = null;
            FileOutputStream output = null;

            try {
                URL url = new URL(sURL[0]);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();

                // Example: a 404 returns something like "Server returned HTTP 404 Not Found"
                // before the output file is opened.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return "Server returned HTTP " + conn.getResponseCode() + " " + conn.getResponseMessage();

                // -1 when the server sends no length; then no progress is published and the dialog
                // stays indeterminate.
                int fileLength = conn.getContentLength();
                input = conn.getInputStream();
                // Written at the root of external storage, replacing any earlier file of this
                // name.
                output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/LuckyBlock.zip");

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Cancellation stops the copy; the partial file stays on disk, and the finally
                    // block closes it.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // total is a long, so total * 100 cannot overflow; for example, 2048 of 8192
                    // bytes gives 25.
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception becomes the result text shown in the error toast.
                return e.toString();
            } finally {
                // Streams are closed and the connection is dropped on every path, including the
                // early returns.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (conn != null)
                    conn.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) c.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running during the download even if the screen
            // turns off; onPostExecute releases it.
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wl.acquire();
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // The first progress update switches the spinner to a determinate value from 0 to 100.
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            wl.release();
            progressDialog.dismiss();
            // The stage moves to 3 even after an error, so the button then offers to open the
            // game.
            stage = 3;
            nextButton.setText("Open Minecraft PE");
            if (result != null)
                Toast.makeText(c, "Download error: " + result, Toast.LENGTH_LONG).show();
            else {
                Toast.makeText(c, "File downloaded, check your sdcard", Toast.LENGTH_LONG).show();
                showVoteDialog();
            }
        }
    }
}
