/*
 * Singleton that fetches one page of consumption records off the main thread and hands the parsed
 * list to one registered listener. request runs the network call in an AsyncTask background step,
 * then parses the reply in onPostExecute on the main thread. The listener is a single shared
 * field, so setOnListener must come before request, and a later registration replaces an earlier
 * one.
 */
package com.org.wohome.video.module.Mine.manager;

import android.os.AsyncTask;

import com.org.wohome.video.library.data.entity.ConsumptionInfor;
import com.org.wohome.video.library.vms.CloudClientFactory;
import com.org.wohome.video.library.vms.TVJsonlParser;

import java.util.List;

public class SeverManager {
	
	public interface OnListener {
		void onConsumptionList(List<ConsumptionInfor> consumptionList);
	}

	private static SeverManager instance = null;

	private OnListener listener;

	public static SeverManager getInstance() {
		if (instance == null) {
			instance = new SeverManager();
		}
		return instance;
	}

	public void setOnListener(OnListener listener) {
		this.listener = listener;
	}
	
	public void request(String month, int page, int pageSize) {
		new AsyncTask<String, Object, String>() {
			@Override
			protected String doInBackground(String... params) {
				String month = params[0];
				// page and pageSize travel through execute's String varargs and are parsed back
				// here, in the same order they were passed.
				int page = Integer.parseInt(params[1]);
				int pageSize = Integer.parseInt(params[2]);
				return CloudClientFactory.getCloudClient().getConsumption(month,page,pageSize);
			}

			@Override
			protected void onPostExecute(String result) {
				List<ConsumptionInfor> consumptionList = TVJsonlParser.getInstance().ParseConsumptionList(result);
				// A null parse result calls no listener at all, so the caller gets no reply for
				// that request.
				if (consumptionList != null && listener != null) {
					listener.onConsumptionList(consumptionList);
				}
			}
		}.execute(month,String.valueOf(page),String.valueOf(pageSize));
	}

}
