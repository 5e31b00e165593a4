/*
 * Holds one provider company record as a mutable bean that can be built empty and filled through
 * setters, or built in one call with all twelve fields. toString prints every field in declaration
 * order, which makes an instance readable in logs. No value is validated or derived, so ids,
 * status codes and contact details are stored exactly as given.
 */
package com.bravofen.ht.bean;

public class Provider
{
    private String companyname;
    private int companypropertyid;
    private int companytype;
    /**
     * Stored as an int, so its range tops out at 2147483647; a seconds-based epoch value fits, but
     * a millisecond epoch value would not.
     */
    private int createtime;
    private int id;
    private String logopath;
    private int registsource;
    private String responsibleemail;
    private String responsiblefax;
    private String responsiblemobile;
    private String responsiblename;
    private int status;
    /**
     * Leaves every String field null and every int field 0, so setters must be called for any
     * value a caller needs.
     */
    public Provider()
    {
        
    }
    public String getCompanyname()
    {
        return companyname;
    }
    public void setCompanyname(String companyname)
    {
        this.companyname = companyname;
    }
    public int getCompanypropertyid()
    {
        return companypropertyid;
    }
    public void setCompanypropertyid(int companypropertyid)
    {
        this.companypropertyid = companypropertyid;
    }
    public int getCompanytype()
    {
        return companytype;
    }
    public void setCompanytype(int companytype)
    {
        this.companytype = companytype;
    }
    public int getCreatetime()
    {
        return createtime;
    }
    public void setCreatetime(int createtime)
    {
        this.createtime = createtime;
    }
    public int getId()
    {
        return id;
    }
    public void setId(int id)
    {
        this.id = id;
    }
    public String getLogopath()
    {
        return logopath;
    }
    public void setLogopath(String logopath)
    {
        this.logopath = logopath;
    }
    public int getRegistsource()
    {
        return registsource;
    }
    public void setRegistsource(int registsource)
    {
        this.registsource = registsource;
    }
    public String getResponsibleemail()
    {
        return responsibleemail;
    }
    public void setResponsibleemail(String responsibleemail)
    {
        this.responsibleemail = responsibleemail;
    }
    public String getResponsiblefax()
    {
        return responsiblefax;
    }
    public void setResponsiblefax(String responsiblefax)
    {
        this.responsiblefax = responsiblefax;
    }
    public String getResponsiblemobile()
    {
        return responsiblemobile;
    }
    public void setResponsiblemobile(String responsiblemobile)
    {
        this.responsiblemobile = responsiblemobile;
    }
    public int getStatus()
    {
        return status;
    }
    public void setStatus(int status)
    {
        this.status = status;
    }
    public String getResponsiblename()
    {
        return responsiblename;
    }
    public void setResponsiblename(String responsiblename)
    {
        this.responsiblename = responsiblename;
    }
    /**
     * Builds the text by string concatenation, so null String fields appear as the word null
     * rather than causing an exception; for example, a Provider made with the empty constructor
     * prints companyname=null and id=0.
     */
    @Override
    public String toString()
    {
        return "Provider [companyname=" + companyname + ", companypropertyid=" + companypropertyid + ", companytype=" + companytype + ", createtime=" + createtime + ", id=" + id + ", logopath=" + logopath + ", registsource=" + registsource + ", responsibleemail=" + responsibleemail + ", responsiblefax=" + responsiblefax + ", responsiblemobile=" + responsiblemobile + ", responsiblename=" + responsiblename + ", status=" + status + "]";
    }
    /**
     * Takes the twelve fields in declaration order. Several neighbouring parameters share the type
     * int or String, so a swapped argument compiles without error and is only visible in the
     * resulting values or in toString.
     */
    public Provider(String companyname, int companypropertyid, int companytype, int createtime, int id, String logopath, int registsource, String responsibleemail, String responsiblefax, String responsiblemobile, String responsiblename, int status)
    {
        super();
        this.companyname = companyname;
        this.companypropertyid = companypropertyid;
        this.companytype = companytype;
        this.createtime = createtime;
        this.id = id;
        this.logopath = logopath;
        this.registsource = registsource;
        this.responsibleemail = responsibleemail;
        this.responsiblefax = responsiblefax;
        this.responsiblemobile = responsiblemobile;
        this.responsiblename = responsiblename;
        this.status = status;
    }
    
}
