/*
 * Holds the scheduling settings of a trigger: a numeric schedule type, a start date, the next run
 * date and three interval counts in days, hours and minutes. The nested ScheduleType enum pairs
 * each schedule kind with the int kept in scheduleType, and turns a period word into a kind.
 * Nothing here computes nextRun; callers set it along with the other fields.
 */
package com.cisco.insight.entities;

import java.util.Date;

public class TriggerEntity {

	/**
	 * Holds a ScheduleType value, such as 1 for DAILY, as a plain int; the setter accepts any
	 * number without checking it against the enum.
	 */
	private int scheduleType;
	private Date startDate;
	private Date nextRun;
	private int nDays;
	private int nHours;
	private int nMinutes;
	

	public enum ScheduleType{
		ONCE(0),DAILY(1), WEEKLY(2),MONTHLY(3), NDAYS(4), HOURS(5), MINUTES(6);
		
		private final int value;

		public int getValue() {
			return value;
		}
		
		ScheduleType(int value){
			this.value=value;
		}
		
		/**
		 * Compares the word ignoring case, in singular or plural. Any other word, Hours included,
		 * falls through to HOURS, so "Weeks" gives WEEKLY and "Year" gives HOURS. NDAYS is never
		 * returned, and a null period throws NullPointerException.
		 */
		public static ScheduleType getScheduleTypeInterval(String period){

			ScheduleType interval=HOURS;
			if(period.equalsIgnoreCase("Minutes") || period.equalsIgnoreCase("Minute") ){
				interval=MINUTES;
			}
			else if(period.equalsIgnoreCase("Days") || period.equalsIgnoreCase("Day") ){
				interval=DAILY;
			}
			else if(period.equalsIgnoreCase("Month") || period.equalsIgnoreCase("Months") ){
				interval=MONTHLY;
			}
			else if(period.equalsIgnoreCase("Week") || period.equalsIgnoreCase("Weeks") ){
				interval=WEEKLY;
			}
			else if(period.equalsIgnoreCase("Once") || period.equalsIgnoreCase("Once") ){
				interval=ONCE;
			}
				
			return interval;
			
		}

	}
	

	public int getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(int scheduleType) {
		this.scheduleType = scheduleType;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getNextRun() {
		return nextRun;
	}

	public void setNextRun(Date nextRun) {
		this.nextRun = nextRun;
	}

	public int getnDays() {
		return nDays;
	}

	public void setnDays(int nDays) {
		this.nDays = nDays;
	}

	public int getnHours() {
		return nHours;
	}

	public void setnHours(int nHours) {
		this.nHours = nHours;
	}

	public int getnMinutes() {
		return nMinutes;
	}

	public void setnMinutes(int nMinutes) {
		this.nMinutes = nMinutes;
	}

	
	
}
