package com.zendarel.bean;

/**
 * Match dates of the match calendar.
 */
public class GetCalenderMatchDate {
}
