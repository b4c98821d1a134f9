/*
 * Carries a monitoring setup, made of an optional monitor URL string, a boolean switch and an int
 * minimum post size, and converts it to and from Thrift protocols and org.json objects. The
 * boolean and the int record whether they are set in __isset_vector, while monitor_url counts as
 * set when non-null. A fresh instance holds false and 30 with both flags lowered. clear restores
 * exactly that state. Readers change only the fields present in their input.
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

@SuppressWarnings("all")
public class SetupConfig implements TBase {

  private static final TStruct STRUCT_DESC = new TStruct("");

  /**
   * Type 11 is a string, 2 a boolean and 8 a 32-bit int, matching the write calls and the checks
   * in read; ids 1 to 3 must match its case labels.
   */
  public static final TField MONITOR_URL_FIELD_DESC =
      new TField("728B41159D4B8F3B6D566B77D0BA5B98",
          (byte) 11, (short) 1, Crypt.shared());
  public static final TField IS_MONITOR_FIELD_DESC =
      new TField("D8FF6225548D3210CAF809CD51C192DD",
          (byte) 2, (short) 2, Crypt.shared());
  public static final TField MIN_POST_SIZE_FIELD_DESC =
      new TField("9C6DC36E36991F359B17BC786DEC47C7",
          (byte) 8, (short) 3, Crypt.shared());

  private String monitor_url;
  private boolean isMonitor;
  private int min_post_size;

  // isset id assignments
  private static final int __ISMONITOR_ISSET_ID = 0;
  private static final int __MIN_POST_SIZE_ISSET_ID = 1;
  /**
   * Two flags, for isMonitor (index 0) and min_post_size (index 1).
   */
  private boolean[] __isset_vector = new boolean[2];

  @Override
  public void write(TProtocol oprot) throws TException {

    validate();

    TStruct struct = STRUCT_DESC;
    oprot.writeStructBegin(struct);
    TField field;
    // monitor_url is omitted when null. isMonitor and min_post_size are always written, so an
    // unset min_post_size goes out as its default 30.
    if (this.monitor_url != null) {
      field = MONITOR_URL_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.monitor_url);
      oprot.writeFieldEnd();
    }
    field = IS_MONITOR_FIELD_DESC;
    oprot.writeFieldBegin(field);
    oprot.writeBool(this.isMonitor);
    oprot.writeFieldEnd();

    field = MIN_POST_SIZE_FIELD_DESC;
    oprot.writeFieldBegin(field);
    oprot.writeI32(this.min_post_size);
    oprot.writeFieldEnd();

    oprot.writeFieldStop();
    oprot.writeStructEnd();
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

  /**
   * Returns true if field monitor_url is set (has been assigned a value) and
   * false otherwise
   */
  public boolean isSetMonitor_url() {
    return this.monitor_url != null;
  }

  public void setMonitor_urlIsSet(boolean value) {
    // Only false clears the URL; true changes nothing.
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

  public void unsetIsMonitor() {
    // Lowers the flag only; isMonitor keeps its value and write still sends it.
    __isset_vector[__ISMONITOR_ISSET_ID] = false;
  }

  /**
   * Returns true if field isMonitor is set (has been assigned a value) and
   * false otherwise
   */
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
    // Lowers the flag; the value, default 30, is kept and still written.
    __isset_vector[__MIN_POST_SIZE_ISSET_ID] = false;
  }

  /**
   * Returns true if field min_post_size is set (has been assigned a value) and
   * false otherwise
   */
  public boolean isSetMin_post_size() {
    return __isset_vector[__MIN_POST_SIZE_ISSET_ID];
  }

  public void setMin_post_sizeIsSet(boolean value) {
    __isset_vector[__MIN_POST_SIZE_ISSET_ID] = value;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true) {
      field = iprot.readFieldBegin();
      // type 0 marks the end of the struct
      if (field.type == 0) {
        break;
      }
      // Wrong-typed or unknown fields are skipped. Fields not in the input keep their prior or
      // default values, so decoding an empty struct into a fresh instance leaves min_post_size at
      // 30.
      switch (field.id) {
        case 1: // MONITOR_URL
          if (field.type == 11) {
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
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    validate();
  }

  @Override
  public int hashCode() {
    // A constant hash keeps hashCode consistent with equals.
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SetupConfig)
      return this.equals((SetupConfig) that);
    return false;
  }

  /**
   * Flags are ignored: a default instance (30, flag false) equals one after setMin_post_size(30).
   */
  public boolean equals(SetupConfig that) {
    if (that == null)
      return false;

    boolean this_present_monitor_url = this.isSetMonitor_url();
    boolean that_present_monitor_url = that.isSetMonitor_url();
    if (this_present_monitor_url || that_present_monitor_url) {
      if (!(this_present_monitor_url && that_present_monitor_url))
        return false;
      if (!this.monitor_url.equals(that.monitor_url))
        return false;
    }

    if (this.isMonitor != that.isMonitor)
      return false;

    if (this.min_post_size != that.min_post_size)
      return false;

    return true;
  }

  @Override
  public int compareTo(Object o) {
    // Other classes are ordered by class name; o must be non-null.
    if (!getClass().equals(o.getClass())) {
      return getClass().getName().compareTo(o.getClass().getName());
    }

    int lastComparison = 0;
    SetupConfig typedOther = (SetupConfig) o;

    // Presence is compared before value for each field, with unset before set. Two instances that
    // both hold the default 30 but differ only in the min_post_size flag still compare as nonzero.
    lastComparison =
        TBaseHelper.compareTo(isSetMonitor_url(), typedOther.isSetMonitor_url());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMonitor_url()) {
      lastComparison =
          TBaseHelper.compareTo(monitor_url, typedOther.monitor_url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison =
        TBaseHelper.compareTo(isSetIsMonitor(), typedOther.isSetIsMonitor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsMonitor()) {
      lastComparison = TBaseHelper.compareTo(isMonitor, typedOther.isMonitor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison =
        TBaseHelper.compareTo(isSetMin_post_size(), typedOther.isSetMin_post_size());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMin_post_size()) {
      lastComparison =
          TBaseHelper.compareTo(min_post_size, typedOther.min_post_size);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Empty, so no field is required and both readers and writers pass it.
   */
  public void validate() throws TException {
  }

  /**
   * Restores the constructor defaults (null, false, 30) and clears the isset flags.
   */
  public void clear() {
    this.monitor_url = null;
    this.isMonitor = false;
    setIsMonitorIsSet(false);
    this.min_post_size = 30;
    setMin_post_sizeIsSet(false);
  }

  /**
   * The defaults are assigned without raising flags, so isSetMin_post_size() is false though the
   * value is 30.
   */
  public SetupConfig() {
    super();
    this.isMonitor = false;
    this.min_post_size = 30;
  }

  public SetupConfig(String monitor_url, boolean isMonitor,
      int min_post_size) {
    // Calls this() first; the explicit values then override the defaults and raise both flags.
    this();
    this.monitor_url = monitor_url;
    this.isMonitor = isMonitor;
    setIsMonitorIsSet(true);
    this.min_post_size = min_post_size;
    setMin_post_sizeIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>
   */
  public SetupConfig(SetupConfig other) {
    super();
    // The flags are copied so the copy keeps the source's set and unset state; the URL string is
    // shared.
    System.arraycopy(other.__isset_vector, 0, __isset_vector, 0,
        other.__isset_vector.length);
    if (other.isSetMonitor_url()) {
      this.monitor_url = other.monitor_url;
    }
    this.isMonitor = other.isMonitor;
    this.min_post_size = other.min_post_size;
  }

  public SetupConfig deepCopy() {
    return new SetupConfig(this);
  }

  @Override
  public void write(JSONObject outputObject) throws TException {
    // Same choices as write(TProtocol): the URL is put only when non-null, and the other two
    // always.
    validate();

    try {
      if (this.monitor_url != null) {
        TField field = MONITOR_URL_FIELD_DESC;
        outputObject.put(field.name(), this.monitor_url);
      }
      TField field = IS_MONITOR_FIELD_DESC;
      outputObject.put(field.name(), this.isMonitor);
      field = MIN_POST_SIZE_FIELD_DESC;
      outputObject.put(field.name(), this.min_post_size);
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  @Override
  public void read(JSONObject inputObject) throws TException {
    // Only keys that are present change fields. With org.json, optBoolean yields false and optInt
    // yields 0 for values that cannot be converted. Reading {} into a fresh instance leaves false
    // and 30 with both flags lowered.
    validate();

    try {
      TField field = MONITOR_URL_FIELD_DESC;
      if (inputObject.has(field.name())) {
        this.monitor_url = inputObject.optString(field.name());
      }
      field = IS_MONITOR_FIELD_DESC;
      if (inputObject.has(field.name())) {
        this.isMonitor = inputObject.optBoolean(field.name());
        setIsMonitorIsSet(true);
      }

      field = MIN_POST_SIZE_FIELD_DESC;
      if (inputObject.has(field.name())) {
        this.min_post_size = inputObject.optInt(field.name());
        setMin_post_sizeIsSet(true);
      }
    } catch (Exception e) {
      // Wraps any org.json failure in TException so callers handle one exception type.
      throw new TException(e);
    }
  }
}
