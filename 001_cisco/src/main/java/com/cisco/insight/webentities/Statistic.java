package com.cisco.insight.webentities;

public class Statistic {
}
