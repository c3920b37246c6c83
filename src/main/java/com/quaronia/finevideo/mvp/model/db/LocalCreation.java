/*
 * Stores one saved creation as a LitePal row; extending LitePalSupport gives the object its save,
 * update and delete calls, and its fields are stored as the table's columns. The twelve-argument
 * constructor fills every field except the output size and the export path, which are set later
 * through their setters. A row read back from the database, or built with the empty constructor,
 * gets its values through the setters. Being Serializable, an instance can also be passed whole
 * between screens.
 */
package com.quaronia.finevideo.mvp.model.db;

import androidx.annotation.Keep;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.Date;

/**
 * 我的作品: an image made from a template and kept on the device (creationType 1000), with its output
 * size and the album copy it was exported to.
 */
@Keep
public class LocalCreation extends LitePalSupport implements Serializable {
    /**
     * An int and not an enum, so any value is accepted; nothing here checks it.
     */
    private int creationType;
    private String title;
    private String coverUrl;
    private String fileName;
    private String filePath;
    private String templateId;
    private int templateType;
    private int templateLockType;
    private String categoryName;
    private int templateIndex;
    private String materialUrl;
    /**
     * Supplied by the caller, not set automatically here; it stays null if the caller passes null.
     */
    private Date createDate;
    /**
     * Zero until setOutputWidth is called, because neither constructor sets it; the same holds for
     * outputHeight.
     */
    private int outputWidth;
    private int outputHeight;
    /**
     * Null until setExportPath is called, because neither constructor sets it.
     */
    private String exportPath;

    /**
     * Builds an empty object whose fields keep Java defaults (null, 0) until the setters fill
     * them.
     */
    public LocalCreation() {
    }

    /**
     * Twelve positional parameters, several of them Strings and ints in a row, so swapping two of
     * the same type, such as title and coverUrl, still compiles; check the order against the field
     * list when calling it.
     */
    public LocalCreation(int creationType, String title, String coverUrl, String fileName, String filePath, String templateId, int templateType, int templateLockType, String categoryName, int templateIndex, String materialUrl, Date createDate) {
        this.creationType = creationType;
        this.title = title;
        this.coverUrl = coverUrl;
        this.fileName = fileName;
        this.filePath = filePath;
        this.templateId = templateId;
        this.templateType = templateType;
        this.templateLockType = templateLockType;
        this.categoryName = categoryName;
        this.templateIndex = templateIndex;
        this.materialUrl = materialUrl;
        // outputWidth, outputHeight and exportPath are left unset here and are filled later
        // through their setters.
        this.createDate = createDate;
    }

    public int getCreationType() {
        return creationType;
    }

    public void setCreationType(int creationType) {
        this.creationType = creationType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public int getTemplateLockType() {
        return templateLockType;
    }

    public void setTemplateLockType(int templateLockType) {
        this.templateLockType = templateLockType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getTemplateIndex() {
        return templateIndex;
    }

    public void setTemplateIndex(int templateIndex) {
        this.templateIndex = templateIndex;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    /**
     * Stores the value as given; zero or negative sizes are not rejected.
     */
    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public String getExportPath() {
        return exportPath;
    }

    /**
     * Changing a field alters only this object; the database row changes only after a save through
     * LitePalSupport.
     */
    public void setExportPath(String exportPath) {
        this.exportPath = exportPath;
    }
}
