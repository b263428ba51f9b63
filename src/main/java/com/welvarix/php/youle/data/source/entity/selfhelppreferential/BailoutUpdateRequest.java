package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

/**
 * Claims (proposalFlag 2) or declines (-1) the bailout record pno, optionally on a platform.
 */
public class BailoutUpdateRequest {
    private String pno;
    private int proposalFlag;
    private String platform;

    public void setPno(String pno) {
        this.pno = pno;
    }

    public void setProposalFlag(int proposalFlag) {
        this.proposalFlag = proposalFlag;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
