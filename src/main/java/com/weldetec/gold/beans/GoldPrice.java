/*
 * Holds one price quote as five strings whose accessors pass values through unchanged.
 */
package com.weldetec.gold.beans;

public class GoldPrice {
	private String ask1;
	/**
	 * Field and accessor names keep their underscores, so JavaBeans property names taken from the
	 * getters are quote_date, quote_time, sequence_no and variety_name, and any mapping by name
	 * must use that form.
	 */
	private String quote_date;
	private String quote_time;
	private String sequence_no;
	private String variety_name;
	public String getAsk1() {
		return ask1;
	}
	public String getQuote_date() {
		return quote_date;
	}
	public String getQuote_time() {
		return quote_time;
	}
	public String getSequence_no() {
		return sequence_no;
	}
	public String getVariety_name() {
		return variety_name;
	}
	public void setAsk1(String ask1) {
		this.ask1 = ask1;
	}
	public void setQuote_date(String quote_date) {
		this.quote_date = quote_date;
	}
	public void setQuote_time(String quote_time) {
		this.quote_time = quote_time;
	}
	public void setSequence_no(String sequence_no) {
		this.sequence_no = sequence_no;
	}
	public void setVariety_name(String variety_name) {
		this.variety_name = variety_name;
	}

}
