/*
 * Holds the code, id and name of one program picked from search results, plus an optional result
 * position, as a plain mutable record with getters and setters.
 */
package com.symemex.jiecheng.search.Bean;

/**
 * 历史记录bean
 */
public class HistoryBean {
    // 节目日志代码
    private String targetMgjsCode;
    //节目id
    private String targetProgramId;
    //节目名字
    private String targetProgramName;
    //搜索结果位置
    private String blockIndex;

    /**
     * blockIndex is not set here and stays null until setBlockIndex is called, so callers that
     * need the result position must set it separately.
     */
    public HistoryBean(String targetMgjsCode, String targetProgramId, String targetProgramName) {
        this.targetMgjsCode = targetMgjsCode;
        this.targetProgramId = targetProgramId;
        this.targetProgramName = targetProgramName;
    }

    public String getTargetMgjsCode() {
        return targetMgjsCode;
    }

    public void setTargetMgjsCode(String targetMgjsCode) {
        this.targetMgjsCode = targetMgjsCode;
    }

    public String getTargetProgramId() {
        return targetProgramId;
    }

    public void setTargetProgramId(String targetProgramId) {
        this.targetProgramId = targetProgramId;
    }

    public String getTargetProgramName() {
        return targetProgramName;
    }

    public void setTargetProgramName(String targetProgramName) {
        this.targetProgramName = targetProgramName;
    }

    public String getBlockIndex() {
        return blockIndex;
    }

    public void setBlockIndex(String blockIndex) {
        this.blockIndex = blockIndex;
    }
}
