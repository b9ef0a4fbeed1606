/*
 * Stand-in for com.pcube.management.api.SMApiConstants of the subscriber-manager client API,
 * which no registry serves. Only the members the project calls.
 */
package com.pcube.management.api;

/**
 * Constants of the subscriber-manager API.
 */
public final class SMApiConstants {

	/** The mapping type that stands for all IP mappings of a subscriber. */
	public static final short ALL_IP_MAPPINGS = -1;

	private SMApiConstants() {
	}
}
