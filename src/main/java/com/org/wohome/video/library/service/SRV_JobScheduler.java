/*
 * Acts as a job service that keeps SRV_KeepAlive running. Starting it as a service schedules a
 * persisted periodic job that targets this same class. Each time the job runs, it scans the
 * running services and starts SRV_KeepAlive if that service is absent. When the system stops the
 * job, it schedules it again.
 */
package com.org.wohome.video.library.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.org.wohome.video.library.logs.DebugLogs;

import java.util.List;

@SuppressLint("NewApi")
public class SRV_JobScheduler extends JobService {
	private static final String TAG = "SRV_JobScheduler";
	
	/**
	 * 1000 * 60 * 3 = 180000 ms, so the job repeats every 3 minutes.
	 */
	private static final int PERIODIC_TIME = 1000*60*3;
	/**
	 * The fixed id means each schedule call replaces the earlier job instead of adding another.
	 */
	private static final int JOBINFO_ID = 1;
	private boolean isServiceWork = false;
	
	public SRV_JobScheduler(){
		
	}
	
	public JobInfo getJobInfo(){
		JobInfo.Builder builder = new JobInfo.Builder(JOBINFO_ID, new ComponentName(getPackageName(),
                SRV_JobScheduler.class.getName()));

		// Persisted so the job survives a device reboot.
		builder.setPersisted(true);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        builder.setPeriodic(PERIODIC_TIME);
        
        return builder.build();
	}
	
	/**
	 * Does a linear scan over running services, comparing class names exactly. An empty list
	 * returns false.
	 */
	public boolean isServiceWork(Context mContext, String serviceName) {
	    boolean isWork = false;
	    ActivityManager myAM = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);
	    List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(Integer.MAX_VALUE);
	    if (myList.size() <= 0) {
	        return false;
	    }
	    for (int i = 0; i < myList.size(); i++) {
	        String mName = myList.get(i).service.getClassName();
	        if (mName.equals(serviceName)) {
	            isWork = true;
	            break;
	        }
	    }
	    return isWork;
	}
	
	public void schedulerJob(JobInfo mJobInfo){
		JobScheduler jobScheduler = (JobScheduler) this.getSystemService(JOB_SCHEDULER_SERVICE);

		jobScheduler.schedule(mJobInfo);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Starting this component only schedules the job, and START_NOT_STICKY stops the system
		// from recreating it if it is killed.
		schedulerJob(getJobInfo());
		return START_NOT_STICKY;
	}
	
	@Override
	public boolean onStartJob(JobParameters params) {
		DebugLogs.i(TAG,"onStartJob alive");
		// Stores the result in the field before acting on it, so the start decision follows the
		// latest scan.
		isServiceWork = isServiceWork(this, SRV_KeepAlive.class.getName());
		if(isServiceWork == false){
			Intent intent=new Intent(this,SRV_KeepAlive.class);
			startService(intent);
		}
        // False tells the scheduler the work is already done, so jobFinished is not needed
        // here.
        return false;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		DebugLogs.i(TAG,"onStopJob alive");
		// Reschedules with the same id and returns true, which also asks the system to reschedule
		// this stopped run.
		schedulerJob(getJobInfo());
		return true;
	}

}
