/*
 * Keeps one lazily created factory in a static field and hands out BaseVmsServer clients, each
 * call building a new PhoneVmsServer and storing it in the instance field.
 */
package com.org.wohome.video.library.vms;

public class CloudClientFactory {

	private static final String TAG = "CloudClientFactory";
	private static final byte[] mLock = new byte[0];
	private static CloudClientFactory mCloudClientFactory = null;
	private BaseVmsServer mConcreteCloudClient = null;

	/**
	 * Under the lock, the first call constructs the factory, and every later call rebuilds its
	 * stored client instead.
	 */
	public static CloudClientFactory createCloudClient() {
		synchronized (mLock) {
			if (mCloudClientFactory == null) {
				synchronized (mLock) {
					mCloudClientFactory = new CloudClientFactory();
				}
			} else {
				mCloudClientFactory.concreteCloudClient();
			}
		}
		return mCloudClientFactory;
	}

	public CloudClientFactory() {
		concreteCloudClient();
	}

	/**
	 * Runs without the lock, then returns a fresh client from getConcreteCloudClient.
	 */
	public static BaseVmsServer getCloudClient() {
		if (null == mCloudClientFactory)
			mCloudClientFactory = new CloudClientFactory();
		return mCloudClientFactory.getConcreteCloudClient();
	}

	public BaseVmsServer getConcreteCloudClient() {

		mConcreteCloudClient = new PhoneVmsServer();

		return mConcreteCloudClient;
	}

	private void concreteCloudClient() {

		mConcreteCloudClient = new PhoneVmsServer();

	}

}
