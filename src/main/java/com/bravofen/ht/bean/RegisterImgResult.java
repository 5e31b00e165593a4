/*
 * Holds an id together with an image prefix and an upload path, which the only constructor sets
 * together and toString prints.
 */
package com.bravofen.ht.bean;

public class RegisterImgResult
{
   private int id;
   private String imgprefix;
   private String uploadpath;
    public int getId()
    {
        return id;
    }
    public void setId(int id)
    {
        this.id = id;
    }
    public String getImgprefix()
    {
        return imgprefix;
    }
    public void setImgprefix(String imgprefix)
    {
        this.imgprefix = imgprefix;
    }
    public String getUploadpath()
    {
        return uploadpath;
    }
    public void setUploadpath(String uploadpath)
    {
        this.uploadpath = uploadpath;
    }
    @Override
    public String toString()
    {
        return "RegisterImgResult [id=" + id + ", imgprefix=" + imgprefix + ", uploadpath=" + uploadpath + "]";
    }
    /**
     * With no no-argument constructor, every instance needs all three values up front; null
     * Strings are accepted and show as null in toString.
     */
    public RegisterImgResult(int id, String imgprefix, String uploadpath)
    {
        super();
        this.id = id;
        this.imgprefix = imgprefix;
        this.uploadpath = uploadpath;
    }
    
}
