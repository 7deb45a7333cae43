/*
 * Pairs an int programId with a list of SubcontentsEntity episodes from ContentListBean. The
 * constructor sets both, and the accessors read or replace them without copying.
 */
package com.zendarel.bean;

import java.util.List;

public class ShortVideoLazyBean {
    private int programId;
    private List<ContentListBean.ResultEntity.SubcontentsEntity> episodeList;

    public ShortVideoLazyBean(int programId, List<ContentListBean.ResultEntity.SubcontentsEntity> episodeList) {
        this.programId = programId;
        this.episodeList = episodeList;
    }

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public List<ContentListBean.ResultEntity.SubcontentsEntity> getEpisodeList() {
        return episodeList;
    }

    /**
     * Named setList rather than setEpisodeList, yet it replaces the same episodeList field that
     * getEpisodeList returns.
     */
    public void setList( List<ContentListBean.ResultEntity.SubcontentsEntity> episodeList) {
        this.episodeList = episodeList;
    }
}
