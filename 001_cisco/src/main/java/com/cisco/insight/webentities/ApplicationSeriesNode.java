package com.cisco.insight.webentities;

import java.util.List;

/**
 * Class that holds the recursive app tree children. Will be populated in
 * application tree.
 * 
 */
public class ApplicationSeriesNode extends SeriesNode {
    /**
     * Children are of the same type, so a tree of any depth can be held; null rather than an empty
     * list until set.
     */
    private List<ApplicationSeriesNode> appChildren = null;
    /**
     * The int flags below default to 0 and applicationTag defaults to 0L when never set.
     */
    private int p2pTechnology;

    private int encrypted;

    private int tunneled;

    private long applicationTag;

    public List<ApplicationSeriesNode> getAppChildren() {
        return appChildren;
    }

    public void setAppChildren(List<ApplicationSeriesNode> appChildren) {
        this.appChildren = appChildren;
    }

    /**
     * @return the p2pTechnology
     */
    public int getP2pTechnology() {
        return p2pTechnology;
    }

    /**
     * @param p2pTechnology
     *            the p2pTechnology to set
     */
    public void setP2pTechnology(int p2pTechnology) {
        this.p2pTechnology = p2pTechnology;
    }

    /**
     * @return the encrypted
     */
    public int getEncrypted() {
        return encrypted;
    }

    /**
     * @param encrypted
     *            the encrypted to set
     */
    public void setEncrypted(int encrypted) {
        this.encrypted = encrypted;
    }

    /**
     * @return the tunneled
     */
    public int getTunneled() {
        return tunneled;
    }

    /**
     * @param tunneled
     *            the tunneled to set
     */
    public void setTunneled(int tunneled) {
        this.tunneled = tunneled;
    }

    /**
     * @return the applicationTag
     */
    public long getApplicationTag() {
        return applicationTag;
    }

    /**
     * @param applicationTag
     *            the applicationTag to set
     */
    public void setApplicationTag(long applicationTag) {
        this.applicationTag = applicationTag;
    }

}
