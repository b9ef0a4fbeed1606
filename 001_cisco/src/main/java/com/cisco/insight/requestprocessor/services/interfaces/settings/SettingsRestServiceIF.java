/*
 * Declares the settings operations of the REST layer for configuration groups, remote databases,
 * devices and authentication servers and modes. Each method returns a Response and, where
 * annotated, takes the caller's token from the Authorization header. Records to create or save
 * arrive as a single raw string form field, while lookups and deletes pick a record by an id.
 * Device listing and discovery are keyed by remoteDatabaseID, so device calls are scoped by the id
 * of a remote database.
 */
package com.cisco.insight.requestprocessor.services.interfaces.settings;

import com.cisco.insight.webentities.Response;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;

public interface SettingsRestServiceIF {

    public abstract Response getConfigGroups(@HeaderParam("Authorization") String token);

    /**
     * Unlike the other lookups, the config group id is bound as a String, so it is passed on
     * without integer conversion.
     */
    public abstract Response getConfigGroup(@HeaderParam("Authorization") String token,
                                            @FormParam("configGroupID") String configGroupID);

    public abstract Response createConfigGroup(@HeaderParam("Authorization") String token,
                                               @FormParam("configGroup") String configGroup);

    public abstract Response getRemoteDatabases(@HeaderParam("Authorization") String token);

    /**
     * Takes the whole remote database record as a string rather than a remoteDatabaseID, unlike
     * the neighbouring get and delete calls.
     */
    public abstract Response testRemoteDatabase(@HeaderParam("Authorization") String token,
                                                @FormParam("remoteDatabase") String remoteDatabase);

    public abstract Response getRemoteDatabase(@HeaderParam("Authorization") String token,
                                               @FormParam("remoteDatabaseID") int remoteDatabaseID);

    public abstract Response deleteRemoteDatabase(@HeaderParam("Authorization") String token,
                                                  @FormParam("remoteDatabaseID") int remoteDatabaseID);

    public abstract Response saveRemoteDatabase(@HeaderParam("Authorization") String token,
                                                @FormParam("remoteDatabase") String remoteDatabase);

    public abstract Response getDevices(@HeaderParam("Authorization") String token,
                                        @FormParam("remoteDatabaseID") int remoteDatabaseID);

    public abstract Response getDevice(@HeaderParam("Authorization") String token,
                                       @FormParam("deviceID") int deviceID);

    public abstract Response deleteDevice(@HeaderParam("Authorization") String token,
                                          @FormParam("deviceID") int deviceID);

    public abstract Response saveDevice(@HeaderParam("Authorization") String token,
                                        @FormParam("device") String device);

    public abstract Response discoverDevices(@HeaderParam("Authorization") String token,
                                             @FormParam("remoteDatabaseID") int remoteDatabaseID);

    /**
     * syncInterfaces and getDeviceFamily carry no JAX-RS parameter annotations here, so these
     * declarations alone do not say where the token and the ids come from.
     */
    public abstract Response syncInterfaces(String token, int deviceID);

    public abstract Response getDeviceFamily(String token, int familyID);

    public abstract Response saveAuthenticationServer(@HeaderParam("Authorization") String token,
                                                      @FormParam("authenticationServer") String authenticationServer);

    public abstract Response deleteAuthenticationServer(@HeaderParam("Authorization") String token,
                                                        @FormParam("id") int id);

    /**
     * Like testRemoteDatabase, connectivity is checked against a full authentication server record
     * passed as a string, not an id.
     */
    public abstract Response testConnectivity(@HeaderParam("Authorization") String token,
                                              @FormParam("authenticationServer") String authenticationServer);

    /**
     * Servers are listed per authenticationMode bound as an int, whereas editAuthenticationMode
     * takes the mode as a string record.
     */
    public abstract Response getAuthenticationServers(@HeaderParam("Authorization") String token,
                                                      @FormParam("authenticationMode") int authenticationMode);

    public abstract Response getAuthenticationModes(@HeaderParam("Authorization") String token);

    public abstract Response editAuthenticationMode(@HeaderParam("Authorization") String token,
                                                    @FormParam("authenticationMode") String authenticationMode);

    /**
     * The new server order is passed as one string form field rather than as separate ids.
     */
    public abstract Response reorderAuthenticationServers(@HeaderParam("Authorization") String token,
                                                          @FormParam("authenticationServers") String authenticationServers);
}
