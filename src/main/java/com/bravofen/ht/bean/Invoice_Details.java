/*
 * Collects the choices made for one invoice request as Strings in a Serializable bean: an order
 * id, the chosen address id, the buyer company id, the invoice category, title and type, an
 * operator id and name, and a hyinvoflg value. Only type starts with a value, the text invoice.
 * The no-argument constructor keeps that value, while the full constructor overwrites it with its
 * first argument, null included. All other fields stay null until a setter or the full constructor
 * assigns them, and no accessor checks or converts anything.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

public class Invoice_Details implements Serializable{
    /**
     * With a fixed serialVersionUID, Java serialization compares this constant rather than a value
     * computed from the class shape, so compatible field changes can still read older streams.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Callers who build through the full constructor must pass this text themselves to keep it.
     */
    private String type = "invoice";// 发票
    private String checkinvoiceid;// 订单id
    private String expressAddressId;// 选择的地址id
    private String buyerCompanyId; // 采购商id
    private String invoiceCategory; // 发票类别
    private String invoiceTitle; // 发票抬头
    private String invoiceType; // 选择的发票类型
    private String operationId;
    private String operationName;
    private String hyinvoflg;
    
    /**
     * Leaves type as invoice and every other field null, to be filled later through setters.
     */
    public Invoice_Details() {
        super();
    }
    /**
     * Parameters follow field declaration order, and because all ten are Strings the compiler
     * cannot catch two arguments passed in swapped positions.
     */
    public Invoice_Details(String type, String checkinvoiceid,
            String expressAddressId, String buyerCompanyId,
            String invoiceCategory,String invoiceTitle,String invoiceType, String operationId,
            String operationName, String hyinvoflg) {
        super();
        this.type = type;
        this.checkinvoiceid = checkinvoiceid;
        this.expressAddressId = expressAddressId;
        this.buyerCompanyId = buyerCompanyId;
        this.invoiceCategory = invoiceCategory;
        this.invoiceTitle = invoiceTitle;
        this.invoiceType = invoiceType;
        this.operationId = operationId;
        this.operationName = operationName;
        this.hyinvoflg = hyinvoflg;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getCheckinvoiceid() {
        return checkinvoiceid;
    }
    public void setCheckinvoiceid(String checkinvoiceid) {
        this.checkinvoiceid = checkinvoiceid;
    }
    public String getExpressAddressId() {
        return expressAddressId;
    }
    public void setExpressAddressId(String expressAddressId) {
        this.expressAddressId = expressAddressId;
    }
    public String getBuyerCompanyId() {
        return buyerCompanyId;
    }
    public void setBuyerCompanyId(String buyerCompanyId) {
        this.buyerCompanyId = buyerCompanyId;
    }
    public String getInvoiceCategory() {
        return invoiceCategory;
    }
    public void setInvoiceCategory(String invoiceCategory) {
        this.invoiceCategory = invoiceCategory;
    }
    public String getInvoiceTitle() {
        return invoiceTitle;
    }
    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }
    public String getInvoiceType() {
        return invoiceType;
    }
    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }
    public String getOperationId() {
        return operationId;
    }
    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }
    public String getOperationName() {
        return operationName;
    }
    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }
    public String getHyinvoflg() {
        return hyinvoflg;
    }
    public void setHyinvoflg(String hyinvoflg) {
        this.hyinvoflg = hyinvoflg;
    }
    
    
}
