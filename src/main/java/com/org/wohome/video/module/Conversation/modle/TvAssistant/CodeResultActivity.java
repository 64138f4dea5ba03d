/*
 * Shows what a scanned code contains and acts on it by type. initData decodes the "result" extra,
 * and initControl sorts it in a fixed order. An http(s) link ending in ".apk" is downloaded, any
 * other link opens in a viewer, and text holding "CARD" is parsed by CardResultParser into Item
 * rows for the grid. Anything else is shown as plain text. Downloads run on downloadApkThread,
 * which shares the progress and cancelUpdate fields with the UI thread and reports through
 * mHandler messages. Those messages drive the progress bar, the error toast and installApk.
 */
package com.org.wohome.video.module.Conversation.modle.TvAssistant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Contacts;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.org.wohome.video.R;
import com.org.wohome.video.library.data.entity.Contents;
import com.org.wohome.video.library.data.entity.Item;
import com.org.wohome.video.library.data.entity.ScanResult;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.main.BaseActivity;
import com.org.wohome.video.module.Conversation.utils.CardResultParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class CodeResultActivity extends BaseActivity {
	private TextView  title;
	private Button button;
	private Button btn_left;
	private Button btn_right;
	/**
	 * Decoded scan text: null until initData runs, and still null if the GB2312 conversion throws.
	 */
	String result = null;
	//扫描结果名片数据存放共ItemAdapter使用
	List<Item> cardList = null;
	//存储扫描结果的类成员 添加到名片的时候直接使用此数据
	public static ScanResult scanResult = null;
	private MyAdapter adapter;
	private GridView listView;
	private Dialog mDownloadDialog;
	private ProgressBar mProgress; 
	private int progress;
	/**
	 * Message codes for mHandler; 3 is the download-error code sent from the worker thread's catch
	 * block.
	 */
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	private String fileUrl ="";
	/**
	 * Set on the UI thread by the dialog's cancel button and read by the download loop after each
	 * chunk, which ends the loop.
	 */
	private boolean cancelUpdate = false;
	/**
	 * Computed once when the activity is constructed; the APK always lands at this folder plus
	 * fileName, so a new download overwrites the previous file.
	 */
	private String mSavePath = Environment.getExternalStorageDirectory().toString() + "/download_apk/";
	private String fileName= "Download_App.apk";
	TextView tv;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_result);
        initTitleBar();
        initData();
        initControl();
    }
	
	 @Override
	    protected void onDestroy()
	    {
	        super.onDestroy();
	      
	    }

	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event)
	    {
	        // Only the first back press closes the screen; every key, back included, returns
	        // false, so the event is reported as not handled.
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
	        {
	          CloseActivity();
	        }
	        return false;
	    }
	    
	    
	    /**
	     * 关闭自身Activity
	     */
	    private void CloseActivity()
	    {
	        finish();
	        // Slides left-in/right-out, the opposite direction to the binding screen's close
	        // animation.
	        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	    }

	    private void initTitleBar() {
			title = (TextView)findViewById(R.id.title);
			title.setText(getString(R.string.my_code_result_hint));
			
			btn_left = (Button) findViewById(R.id.btn_left);
			btn_left.setVisibility(View.VISIBLE);
			btn_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			CloseActivity();
			}
			});
			
			btn_right = (Button) findViewById(R.id.btn_right);
			btn_right.setVisibility(View.GONE);
			btn_right.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
			
			}
		    });
		}
	    
	    /**
		 * 数据初始化
		 */
		private void initData() {
			
			//获得扫描结果
			String rawResult = getIntent().getStringExtra("result");
			// The intent must carry a non-null "result" extra, since toString() is called on it
			// unguarded.
			String encoding = Util.getEncoding(rawResult.toString());
			try {
			//解决扫描中文显示乱码问题
			if(encoding.equals("ISO-8859-1")){	
			    // When the text was detected as ISO-8859-1, its bytes are reinterpreted as GB2312
			    // so Chinese text scanned as Latin-1 displays correctly; any other detected
			    // encoding keeps the string as is.
			    result = new String(rawResult.toString().getBytes("ISO-8859-1"),  "GB2312");
			}else { 
				result=rawResult.toString(); 
			}
			} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			}
		}
		
		private void initControl() {
			tv = (TextView) findViewById(R.id.testtv);
			listView = (GridView) findViewById(R.id.listView);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					
				}
			});
			button = (Button) findViewById(R.id.add_btn);
			button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens without a static scanResult. Otherwise each field is trimmed
				// into a local, and a null field stays null rather than becoming an empty string.
				if (scanResult==null) {
				
				} else {
					String names = "";
					String phoneNumbers = "";
					String emails = "";
					String note = "";
					String address = "";
					String org = "";
					String title = "";
					if (scanResult.getNames()!=null) {
						names = scanResult.getNames().trim();
					} else {
						names = null;
					}
					if (scanResult.getPhoneNumbers()!=null) {
						phoneNumbers = scanResult.getPhoneNumbers().trim();
					} else {
						phoneNumbers = null;
					}
					if (scanResult.getEmails()!=null) {
						emails = scanResult.getEmails().trim();
					} else {
						emails = null;
					}
					if (scanResult.getNote()!=null) {
						note = scanResult.getNote().trim();
					} else {
						note = null;
					}
					if (scanResult.getAddresses()!=null) {
						address = scanResult.getAddresses().trim();
					} else {
						address = null;
					}
					if (scanResult.getOrg()!=null) {
						org = scanResult.getOrg().trim();
					} else {
						org = null;
					}
					if (scanResult.getTitle()!=null) {
						title = scanResult.getTitle().trim();
					} else {
						title = null;
					}
				}
			}
		});
		
		if (Util.isVailable(result)){
			if (result.startsWith("http://")||result.startsWith("https://")) {
				if ( result.endsWith(".apk")) {
					Log.i("TAG","类型：.apk");
					fileUrl = result;
					showDownloadDialog();
				} else {
					Log.i("TAG","类型：网址");
					Intent in = new Intent();  
			        in.setAction("android.intent.action.VIEW");  
			        Uri content_url = Uri.parse(result);  
			        in.setData(content_url);  
					startActivity(in);
				}
			} else {
				// VCARD and MECARD prefixes are tested before the bare "CARD" prefix, since each
				// begins with or contains "CARD" and would otherwise go to CardParser.
				if (result.startsWith("BEGIN:VCARD")) {
					Log.i("TAG","类型：VCARD");
					if (cardList!=null) {
						cardList.clear();
					}
					cardList = CardResultParser.VCardParser(result);
					showList();
				} else if (result.startsWith("MECARD:")) {
					Log.i("TAG","类型：MECARD");
					if (cardList!=null) {
						cardList.clear();
					}
					cardList = CardResultParser.MECardParser(result);
					showList();
				} else if (result.startsWith("CARD")) {
					Log.i("TAG","类型：CARD");
					if (cardList!=null) {
						cardList.clear();
					}
					cardList = CardResultParser.CardParser(result);
					showList();
				}  else if (result.indexOf("CARD")!=-1) {
					Log.i("TAG","类型：xxCARD");
					if (cardList!=null) {
						cardList.clear();
					}
					cardList = CardResultParser.CardParser(result);
					showList();
				} else {
					Log.i("TAG","类型：其他");
					// Plain-text results hide the grid and add button and show the decoded text
					// instead.
					listView.setVisibility(View.GONE);
					button.setVisibility(View.GONE);
					tv.setVisibility(View.VISIBLE);
					if (result!=null) {
						tv.setText(result);
					}
				}
			}
		}
	}
		/**
		 * A new adapter is built from cardList each time, so the grid always shows the latest
		 * parse.
		 */
		private void showList() {
			listView.setVisibility(View.VISIBLE);
			button.setVisibility(View.VISIBLE);
			tv.setVisibility(View.GONE);
			adapter = new MyAdapter(this, cardList);
			listView.setAdapter(adapter);
		}
		
		/**
		 * Builds an insert intent on the legacy Contacts.People URI; putExtra omits each empty or
		 * null field, so the editor opens with only the values present.
		 */
		private void addContact(String names,String phoneNumbers, String emails,
				String note, String address, String org, String title) {
			Intent intent = new Intent(Intent.ACTION_INSERT, Contacts.People.CONTENT_URI);

			putExtra(intent, "name", names==null?null:names);
			putExtra(intent, Contents.PHONE_KEYS[0], phoneNumbers);
			putExtra(intent, Contents.EMAIL_KEYS[0], emails);
			putExtra(intent, "notes", note);
			putExtra(intent, "postal", address);
			putExtra(intent, "company", org);
			putExtra(intent, "job_title", title);

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			startActivity(intent);
		}
		/**
		 * Skips both null and zero-length values, so an empty string adds no extra at all.
		 */
		private static void putExtra(Intent intent, String key, String value) {
			if (value != null && value.length() > 0) {
			intent.putExtra(key, value);
			}
		}
		/**
		 * 显示软件下载对话框
		 */
		private void showDownloadDialog() {
			// 构造软件下载对话框
		 
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The dialog is shown before the worker thread starts, so mProgress is already
			// assigned when the first DOWNLOAD message arrives.
			builder.setTitle(R.string.soft_downloading);
			// 给下载对话框增加进度条
			LayoutInflater inflater = LayoutInflater.from(this);
			View v = inflater.inflate(R.layout.softupdate_progress, null);
			 mProgress = (ProgressBar)v.findViewById(R.id.update_progress);
		 	builder.setView(v);
		 	// 取消更新
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				// Cancelling only raises the flag; the thread finishes its current chunk, and the
				// partly written file stays on storage with no install.
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// 设置取消状态
					cancelUpdate = true;
				}
			});

			mDownloadDialog = builder.create();
			mDownloadDialog.show();
			// 下载文件
			downloadApk();
		}
		/**
		 * Created during activity construction on the main thread, so handleMessage runs on the UI
		 * thread and may touch the views.
		 */
		private Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				

				// Reads the shared progress field, which holds the latest value the worker wrote,
				// not a value carried in the message.
				case DOWNLOAD:
					// 设置进度条
					mProgress.setProgress(progress);
					break;
				
				
				case DOWNLOAD_FINISH:
					// 安装文件
					installApk();
					break;
				// Sent when any exception is thrown in the worker, such as a bad URL or a failed
				// connection.
				case 3:
					// 错误
					Toast.makeText(CodeResultActivity.this, R.string.soft_update_url_error, 
							Toast.LENGTH_SHORT).show();
					;
					break;
				}
			};
		};
		
		/**
		 * 下载apk线程
		 */
		private class downloadApkThread extends Thread{
			@Override 
			public void run() {
				try {
					// 判断SD卡是否挂载
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						// When external storage is not mounted or fileUrl is empty, the thread
						// skips the download and only dismisses the dialog, with no message.
						if (fileUrl!=null&&!"".equals(fileUrl)) {
							URL url = new URL(fileUrl);
							// 创建连接
							HttpURLConnection conn = (HttpURLConnection) url.openConnection();
							InputStream is = null;
							FileOutputStream fos = null;
							try {
							// getContentLength returns -1 when the server gives no length; then
							// progress is never updated below.
							conn.connect();
							// 获取文件大小
							int length = conn.getContentLength();
							// 创建输入流
							is = conn.getInputStream();
					 
							File file = new File(mSavePath);
							// 判断文件目录是否存在
							if (!file.exists()) {
								file.mkdirs();
							}
							if (fileUrl!=null&&!"".equals(fileUrl)) {
								fileUrl.split("/");
							}
		
							// Always the same fixed name under mSavePath, matching the path
							// installApk later opens.
							File apkFile = new File(mSavePath + fileName);
							fos = new FileOutputStream(apkFile);
							int count = 0;
							// 缓存
							byte buf[] = new byte[1024];
							// 写入到文件中
							do {
								// read returns -1 at end of stream; that sends DOWNLOAD_FINISH
								// before the final write, which is safe because nothing remains.
								int numread = is.read(buf);
								if (numread <= 0) {
									// 下载完成
									mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
									break;
								}
								count += numread;
								// 计算进度条位置
								if (length > 0) {
									// Percent done, e.g. 512 bytes read of 2048 gives
									// (512/2048)*100 = 25.
									progress = (int) (((float) count / length) * 100);
								}
								// 更新进度
								mHandler.sendEmptyMessage(DOWNLOAD);
								// 写入文件
								fos.write(buf, 0, numread);
							} while (!cancelUpdate);// 点击取消就停止下载.
							} finally {
								// Nested finally blocks ensure the input stream closes and the
								// connection disconnects even if closing the file stream throws.
								try {
									if (fos != null) {
										fos.close();
									}
								} finally {
									if (is != null) {
										is.close();
									}
									conn.disconnect();
								}
							}
						}
		
					}
				} catch (Exception e) {
					// Any failure, including a close error, reaches here; the dialog is still
					// dismissed afterwards.
					mHandler.sendEmptyMessage(3);
					e.printStackTrace();
				}				
				// 取消下载对话框显示
				mDownloadDialog.dismiss();
		
			}
		}
		
		/**
		 * 下载apk
		 */

		private void downloadApk() {
			// A fresh thread per call; the UI thread returns immediately and learns of progress
			// only through mHandler.
			new downloadApkThread().start();
		}
		
		/**
		 * 安装APK文件
		 */
		private void installApk() {
			// Returns quietly when no file exists, e.g. when the thread could not create it.
			File apkfile = new File(mSavePath, fileName);
			if (!apkfile.exists()) {
				return;
			}
			Intent intent = new Intent();
			 // Launches the package installer via ACTION_VIEW with the APK MIME type and a file
			 // URI; NEW_TASK starts it as a separate task.
			 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction("android.intent.action.VIEW");
		 	intent.setDataAndType(Uri.fromFile(apkfile),
					"application/vnd.android.package-archive");
			startActivity(intent);
			
		}
}
