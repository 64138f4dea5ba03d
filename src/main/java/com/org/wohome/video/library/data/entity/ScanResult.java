/*
 * Scanned card data held as seven strings, each with a getter and setter. Names, phone numbers,
 * emails and addresses each sit in one field, and no separator rule for several values is enforced
 * here.
 */
package com.org.wohome.video.library.data.entity;

/**
 * 扫描得到的名片信息
 */
public class ScanResult {

	private String names;
	private String phoneNumbers;
	private String emails;
	/**
	 * Note, org and title are free text with no length or format limits.
	 */
	private String note;
	private String addresses;
	private String org;
	private String title;

	public String getNames() {
		return names;
	}

	public void setNames(String names) {
		this.names = names;
	}

	public String getPhoneNumbers() {
		return phoneNumbers;
	}

	public void setPhoneNumbers(String phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}

	public String getEmails() {
		return emails;
	}

	public void setEmails(String emails) {
		this.emails = emails;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getAddresses() {
		return addresses;
	}

	public void setAddresses(String addresses) {
		this.addresses = addresses;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
