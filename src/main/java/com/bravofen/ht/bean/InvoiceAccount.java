/*
 * Keeps a company's invoicing details in one mutable bean: account number, company id, bank,
 * enterprise name, invoice status, phone, opening certificate, registered address and tax number.
 * Each setter stores its argument unchanged and each getter returns it, with no validation or
 * defaults. The seven String fields therefore stay null and the two int fields stay 0 until set.
 * toString joins every field into one bracketed name=value line.
 */
package com.bravofen.ht.bean;

/**
 * 开票(invoice)帐号表
 * 注册地址 | 注册电话 | 开户银行 | 银行账号 | 纳税人识别号
 *
 */
public class InvoiceAccount {
    private String accountNo;
    /**
     * An int rather than a String id, so an account whose company was never set reports 0, which
     * reads the same as a real id of 0.
     */
    private int companyId;
    private String depositaryBank;
    private String enterpriseName;
    /**
     * No code in this class checks the status codes; any int is accepted, and an unset account
     * reports 0.
     */
    private int invoiceStatus;
    private String invoiceTel;
    private String openingCertificate;
    private String registDetailAddress;
    private String taxNo;
    @Override
    public String toString() {
        // String concatenation prints unset fields as the text null, so a half-filled account
        // still formats without throwing.
        return "InvoiceAccount [accountNo=" + accountNo + ", companyId="
                + companyId + ", depositaryBank=" + depositaryBank
                + ", enterpriseName=" + enterpriseName + ", invoiceStatus="
                + invoiceStatus + ", invoiceTel=" + invoiceTel
                + ", openingCertificate=" + openingCertificate
                + ", registDetailAddress=" + registDetailAddress + ", taxNo="
                + taxNo + "]";
    }
    public String getAccountNo() {
        return accountNo;
    }
    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
    public int getCompanyId() {
        return companyId;
    }
    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
    public String getDepositaryBank() {
        return depositaryBank;
    }
    public void setDepositaryBank(String depositaryBank) {
        this.depositaryBank = depositaryBank;
    }
    public String getEnterpriseName() {
        return enterpriseName;
    }
    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
    public int getInvoiceStatus() {
        return invoiceStatus;
    }
    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }
    public String getInvoiceTel() {
        return invoiceTel;
    }
    public void setInvoiceTel(String invoiceTel) {
        this.invoiceTel = invoiceTel;
    }
    public String getOpeningCertificate() {
        return openingCertificate;
    }
    public void setOpeningCertificate(String openingCertificate) {
        this.openingCertificate = openingCertificate;
    }
    public String getRegistDetailAddress() {
        return registDetailAddress;
    }
    public void setRegistDetailAddress(String registDetailAddress) {
        this.registDetailAddress = registDetailAddress;
    }
    public String getTaxNo() {
        return taxNo;
    }
    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }
    
}
