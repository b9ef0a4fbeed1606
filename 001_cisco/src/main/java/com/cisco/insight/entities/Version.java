package com.cisco.insight.entities;

public class Version {
}
