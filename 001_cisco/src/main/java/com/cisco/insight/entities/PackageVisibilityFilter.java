package com.cisco.insight.entities;

public class PackageVisibilityFilter {
}
