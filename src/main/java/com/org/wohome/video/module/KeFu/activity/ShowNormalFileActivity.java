/*
 * Downloads the file attachment of a chat message and then opens it. onCreate reads the message id
 * from the "messageId" extra and looks the message up through ChatClient. If no message is found,
 * it finishes at once. Otherwise it attaches a status callback to the message and then starts the
 * attachment download. Each callback posts its work to the UI thread: progress moves the bar,
 * success opens the local file and finishes, and failure deletes the file, shows a toast and
 * finishes.
 */
package com.org.wohome.video.module.KeFu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.util.FileUtils;
import com.org.wohome.video.R;

import java.io.File;

public class ShowNormalFileActivity extends Activity {
    private File file;
    private ProgressBar progressBar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_activity_show_file);
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        String msgId = getIntent().getStringExtra("messageId");
        Message message = ChatClient.getInstance().chatManager().getMessage(msgId);
        if(message == null){
            finish();
            return;
        }
        // The cast assumes the message body is a file body. Its local path is the file opened on
        // success and deleted on error.
        EMFileMessageBody fileMessageBody = (EMFileMessageBody) message.body();
        file = new File(fileMessageBody.getLocalUrl());
        message.setMessageStatusCallback(new Callback() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        FileUtils.openFile(file, ShowNormalFileActivity.this);
                        ShowNormalFileActivity.this.finish();
                    }
                });
            }
            
            @Override
            public void onError(int code, final String error) {
                runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        // Removes whatever exists at the local path, so nothing remains there
                        // after a failed download.
                        if (file != null && file.exists() && file.isFile()) {
                            file.delete();
                        }
                        String st1 = getResources().getString(R.string.Failed_to_download_file);
                        // The toast text is the localized failure message followed directly by the
                        // error string from the callback.
                        Toast.makeText(ShowNormalFileActivity.this, st1 + error,
                                Toast.LENGTH_SHORT).show();
                        ShowNormalFileActivity.this.finish();
                    }
                });
            }
            
            @Override
            public void onProgress(final int progress,String status) {
                runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        progressBar.setProgress(progress);
                    }
                });
            }
        });
        // The download starts only after the callback is attached, so its status updates reach the
        // handlers above.
        ChatClient.getInstance().chatManager().downloadAttachment(message);
    }
}
