/*
 * Holds a three-field Thrift struct (a string, a boolean and an int whose default is 30) and moves
 * it through Thrift protocols and JSON objects. The string counts as present when it is non-null,
 * while the boolean and int track presence in a two-slot isset array. Their setters turn a slot
 * on, and clear() and the unset methods turn it off. Binary write always emits the boolean and int
 * but emits the string only when it is non-null. Binary read accepts a field only when both its id
 * and its type match and skips anything else. JSON keys are the descriptors' names.
 */
package com.mt.http.protocols;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.json.JSONObject;

public class HttpConfig implements TBase {
    /**
     * The struct name is empty, and it is only passed to writeStructBegin.
     */
    private static final TStruct STRUCT_DESC = new TStruct("");

    /**
     * Each descriptor pairs a key name with a Thrift type code (11 string, 2 bool, 8 i32), a field
     * id and the shared crypter, which is null if Crypt could not be built. The codes and ids must
     * match the cases in read(TProtocol).
     */
    public static final TField MONITOR_URL_FIELD_DESC = new TField("728B41159D4B8F3B6D566B77D0BA5B98", (byte) 11, (short) 1, Crypt.shared());
    private String monitor_url;
    public static final TField IS_MONITOR_FIELD_DESC = new TField("D8FF6225548D3210CAF809CD51C192DD", (byte) 2, (short)2, Crypt.shared());
    private boolean isMonitor;
    public static final TField MIN_POST_SIZE_FIELD_DESC = new TField("9C6DC36E36991F359B17BC786DEC47C7", (byte) 8, (short)3, Crypt.shared());
    private int min_post_size;

    // isset id assignments
    private static final int __ISMONITOR_ISSET_ID = 0;
    private static final int __MIN_POST_SIZE_ISSET_ID = 1;
    /**
     * Indexed by the two ISSET_ID constants, so the length must grow if another primitive field is
     * added.
     */
    private boolean[] __isset_vector = new boolean[2];

    /**
     * Defaults are assigned without marking them set, so a fresh instance reports both primitive
     * fields as unset.
     */
    public HttpConfig() {
        this.isMonitor = false;

        this.min_post_size = 30;

    }

    /**
     * this() runs first for the defaults, then both primitive flags are marked set. A null
     * monitor_url leaves that field unset.
     */
    public HttpConfig(
            String monitor_url,
            boolean isMonitor,
            int min_post_size) {
        this();
        this.monitor_url = monitor_url;
        this.isMonitor = isMonitor;
        setIsMonitorIsSet(true);
        this.min_post_size = min_post_size;
        setMin_post_sizeIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public HttpConfig(HttpConfig other) {
        // A fresh array keeps the copy's flags independent of other's, and copying the String
        // reference is enough because strings are immutable.
        __isset_vector = new boolean[2];
        System.arraycopy(other.__isset_vector, 0, __isset_vector, 0, other.__isset_vector.length);
        if (other.isSetMonitor_url()) {
            this.monitor_url = other.monitor_url;
        }
        this.isMonitor = other.isMonitor;
        this.min_post_size = other.min_post_size;
    }

    public HttpConfig deepCopy() {
        return new HttpConfig(this);
    }

    /**
     * Returns every field to the default constructor's state, including clearing both flags.
     */
    public void clear() {
        this.monitor_url = null;
        this.isMonitor = false;
        setIsMonitorIsSet(false);

        this.min_post_size = 30;
        setMin_post_sizeIsSet(false);

    }

    public String getMonitor_url() {
        return this.monitor_url;
    }

    public void setMonitor_url(String monitor_url) {
        this.monitor_url = monitor_url;
    }

    public void unsetMonitor_url() {
        this.monitor_url = null;
    }

    // Returns true if field monitor_url is set (has been asigned a value) and false otherwise
    public boolean isSetMonitor_url() {
        return this.monitor_url != null;
    }

    /**
     * Passing true does nothing, because presence of the string is just its non-null value.
     */
    public void setMonitor_urlIsSet(boolean value) {
        if (!value) {
            this.monitor_url = null;
        }
    }

    public boolean isIsMonitor() {
        return this.isMonitor;
    }

    public void setIsMonitor(boolean isMonitor) {
        this.isMonitor = isMonitor;
        setIsMonitorIsSet(true);
    }

    /**
     * Only the flag is cleared and the value stays, so write() still emits it.
     */
    public void unsetIsMonitor() {
        __isset_vector[__ISMONITOR_ISSET_ID] = false;
    }

    // Returns true if field isMonitor is set (has been asigned a value) and false otherwise
    public boolean isSetIsMonitor() {
        return __isset_vector[__ISMONITOR_ISSET_ID];
    }

    public void setIsMonitorIsSet(boolean value) {
        __isset_vector[__ISMONITOR_ISSET_ID] = value;
    }

    public int getMin_post_size() {
        return this.min_post_size;
    }

    public void setMin_post_size(int min_post_size) {
        this.min_post_size = min_post_size;
        setMin_post_sizeIsSet(true);
    }

    public void unsetMin_post_size() {
        __isset_vector[__MIN_POST_SIZE_ISSET_ID] = false;
    }

    // Returns true if field min_post_size is set (has been asigned a value) and false otherwise
    public boolean isSetMin_post_size() {
        return __isset_vector[__MIN_POST_SIZE_ISSET_ID];
    }

    public void setMin_post_sizeIsSet(boolean value) {
        __isset_vector[__MIN_POST_SIZE_ISSET_ID] = value;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof HttpConfig) {
            return this.equals((HttpConfig) that);
        }
        return false;
    }

    /**
     * monitor_url is compared only when at least one side has it. The boolean and int are always
     * compared by value, whatever their isset flags say.
     */
    public boolean equals(HttpConfig that) {
        if (that == null) {
            return false;
        }

        boolean this_present_monitor_url = true && this.isSetMonitor_url();
        boolean that_present_monitor_url = true && that.isSetMonitor_url();
        if (this_present_monitor_url || that_present_monitor_url) {
            if (!(this_present_monitor_url && that_present_monitor_url)) {
                return false;
            }
            if (!this.monitor_url.equals(that.monitor_url)) {
                return false;
            }
        }

        boolean this_present_isMonitor = true;
        boolean that_present_isMonitor = true;
        if (this_present_isMonitor || that_present_isMonitor) {
            if (!(this_present_isMonitor && that_present_isMonitor)) {
                return false;
            }
            if (this.isMonitor != that.isMonitor) {
                return false;
            }
        }

        boolean this_present_min_post_size = true;
        boolean that_present_min_post_size = true;
        if (this_present_min_post_size || that_present_min_post_size) {
            if (!(this_present_min_post_size && that_present_min_post_size)) {
                return false;
            }
            if (this.min_post_size != that.min_post_size) {
                return false;
            }
        }

        return true;
    }

    /**
     * Every instance hashes to 0, which stays consistent with equals however the fields differ.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * other must be non-null. A different class orders by class name. Otherwise, for each field in
     * id order, an unset field sorts before a set one, and then values are compared. Unlike equals
     * this reads the isset flags: a default instance and one after setIsMonitor(false) are equal
     * yet compare as non-zero.
     */
    @Override
    public int compareTo(Object other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        HttpConfig typedOther = (HttpConfig) other;

        lastComparison = TBaseHelper.compareTo(isSetMonitor_url(), typedOther.isSetMonitor_url());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMonitor_url()) {
            lastComparison = TBaseHelper.compareTo(this.monitor_url, typedOther.monitor_url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetIsMonitor(), typedOther.isSetIsMonitor());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsMonitor()) {
            lastComparison = TBaseHelper.compareTo(this.isMonitor, typedOther.isMonitor);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = TBaseHelper.compareTo(isSetMin_post_size(), typedOther.isSetMin_post_size());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMin_post_size()) {
            lastComparison = TBaseHelper.compareTo(this.min_post_size, typedOther.min_post_size);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        TField field;
        iprot.readStructBegin();
        // Runs until the STOP marker, whose type is 0.
        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // A known id with the wrong type is skipped and keeps its previous value and flag.
            switch (field.id) {
                case 1: // MONITOR_URL
                    if (field.type == 11) {
                        // No flag is needed, since a non-null string already counts as set.
                        this.monitor_url = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2: // IS_MONITOR
                    if (field.type == 2) {
                        this.isMonitor = iprot.readBool();
                        setIsMonitorIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3: // MIN_POST_SIZE
                    if (field.type == 8) {
                        this.min_post_size = iprot.readI32();
                        setMin_post_sizeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        // validate() has no checks, so it never throws here.
        validate();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        validate();

        oprot.writeStructBegin(STRUCT_DESC);
        // A null string is left out, but the boolean and int are written even when unset, so
        // reading the bytes back marks them set.
        if (this.monitor_url != null) {
            oprot.writeFieldBegin(MONITOR_URL_FIELD_DESC);
            oprot.writeString(this.monitor_url);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(IS_MONITOR_FIELD_DESC);
        oprot.writeBool(this.isMonitor);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(MIN_POST_SIZE_FIELD_DESC);
        oprot.writeI32(this.min_post_size);
        oprot.writeFieldEnd();
        // The stop marker is what ends the loop in read(TProtocol).
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public void validate() throws TException {
    }

    @Override
    public void write(JSONObject jsonObject) throws TException {
        validate();
        try {
            if(monitor_url != null) {
                jsonObject.put(MONITOR_URL_FIELD_DESC.name(),monitor_url);
            }
            jsonObject.put(IS_MONITOR_FIELD_DESC.name(),isMonitor);
            jsonObject.put(MIN_POST_SIZE_FIELD_DESC.name(),min_post_size);
        } catch (Exception e) {
            throw new TException(e);
        }
    }

    @Override
    public void read(JSONObject jsonObject) throws TException {
        validate();
        try {if (jsonObject.has(MONITOR_URL_FIELD_DESC.name())) {
            this.monitor_url = jsonObject.optString(MONITOR_URL_FIELD_DESC.name());
        }if (jsonObject.has(IS_MONITOR_FIELD_DESC.name())) {
            this.isMonitor = jsonObject.optBoolean(IS_MONITOR_FIELD_DESC.name());
            setIsMonitorIsSet(true);
        }if (jsonObject.has(MIN_POST_SIZE_FIELD_DESC.name())) {
            this.min_post_size = jsonObject.optInt(MIN_POST_SIZE_FIELD_DESC.name());
            setMin_post_sizeIsSet(true);
        }} catch (Exception e) {
            throw new TException(e);
        }
    }
}
