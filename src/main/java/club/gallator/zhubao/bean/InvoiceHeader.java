/*
 * Holds invoice header details (invoice type, header type, header name, company code, contact
 * name, phone and email) and marshals them as a Parcelable so they can move between Android
 * components. writeToParcel and the Parcel constructor handle the seven fields in one fixed order,
 * and CREATOR hands the Parcel constructor to the platform.
 */
package club.gallator.zhubao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceHeader implements Parcelable {
    private int invoiceType;
    private int headerType;
    private String headerName;
    private String companyCode;
    private String username;
    private String phone;
    private String email;

    /**
     * Every field stays at its default: both ints are 0 and all strings are null.
     */
    public InvoiceHeader() {
    }

    public InvoiceHeader(int invoiceType, int headerType, String headerName, String companyCode, String username, String phone, String email) {
        this.invoiceType = invoiceType;
        this.headerType = headerType;
        this.headerName = headerName;
        this.companyCode = companyCode;
        this.username = username;
        this.phone = phone;
        this.email = email;
    }

    /**
     * Fills only the header fields. invoiceType stays 0, and username, phone and email stay null;
     * these nulls survive a parcel round trip because writeString and readString carry null.
     */
    public InvoiceHeader(int headerType, String headerName, String companyCode) {
        this.headerType = headerType;
        this.headerName = headerName;
        this.companyCode = companyCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getEmail() {
        return email;
    }

    public String getHeaderName() {
        return headerName;
    }

    public int getHeaderType() {
        return headerType;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is two ints, then five strings. The Parcel constructor below reads in the same
     * order, so a field inserted here must be inserted at the same point there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.invoiceType);
        dest.writeInt(this.headerType);
        dest.writeString(this.headerName);
        dest.writeString(this.companyCode);
        dest.writeString(this.username);
        dest.writeString(this.phone);
        dest.writeString(this.email);
    }

    protected InvoiceHeader(Parcel in) {
        this.invoiceType = in.readInt();
        this.headerType = in.readInt();
        this.headerName = in.readString();
        this.companyCode = in.readString();
        this.username = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
    }

    /**
     * The platform reads this required public static field to unmarshal instances, and newArray
     * supplies arrays of InvoiceHeader.
     */
    public static final Creator<InvoiceHeader> CREATOR = new Creator<InvoiceHeader>() {
        @Override
        public InvoiceHeader createFromParcel(Parcel source) {
            return new InvoiceHeader(source);
        }

        @Override
        public InvoiceHeader[] newArray(int size) {
            return new InvoiceHeader[size];
        }
    };
}
