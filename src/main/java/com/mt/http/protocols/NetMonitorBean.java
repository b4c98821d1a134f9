/*
 * Holds one network measurement (an int cost, a path string, a long start time, an int status code
 * and a message) and moves it to and from Thrift protocols and org.json objects. The three
 * primitive fields record whether they are set in __isset_vector, while path and msg count as set
 * whenever they are non-null. Both serializers walk the five descriptors in id order 1 to 5, and
 * both readers call validate after filling fields. Readers fill fields in place and never reset
 * the others, so call clear before reusing an instance.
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
public class NetMonitorBean implements TBase {

  /**
   * Struct descriptor with an empty name, used only to open and close the struct in
   * write(TProtocol).
   */
  private static final TStruct STRUCT_DESC = new TStruct("");

  /**
   * Each descriptor pairs a name, used as the JSON key, with a Thrift type code and a field id: 8
   * is a 32-bit int, 11 a string and 10 a 64-bit int. These match the writeI32, writeString and
   * writeI64 calls and the type checks in read. Ids 1 to 5 must stay in step with the case labels
   * in read(TProtocol).
   */
  public static final TField COST_FIELD_DESC = new TField(
      "244EC4060FE75399A7A701562C169E36", (byte) 8, (short) 1, Crypt.shared());
  public static final TField PATH_FIELD_DESC = new TField(
      "572EEC319268737471CEC29C941EF1F9", (byte) 11, (short) 2, Crypt.shared());
  public static final TField START_TIME_FIELD_DESC = new TField(
      "35E1109BA8499F468EA10AE1092CF6CE", (byte) 10, (short) 3, Crypt.shared());
  public static final TField STATUS_CODE_FIELD_DESC = new TField(
      "F38A14826304D777918BC6F12C24BAC9", (byte) 8, (short) 4, Crypt.shared());
  public static final TField MSG_FIELD_DESC = new TField(
      "C0A5EBF1F62FD4124D3ABD9C9F439331", (byte) 11, (short) 5, Crypt.shared());

  private int cost;
  private String path;
  private long start_time;
  private int status_code;
  private String msg;

  // isset id assignments
  private static final int __COST_ISSET_ID = 0;
  private static final int __START_TIME_ISSET_ID = 1;
  private static final int __STATUS_CODE_ISSET_ID = 2;
  /**
   * One flag per primitive field, indexed by the ISSET ids 0 to 2. A new primitive field needs a
   * new id and a longer array.
   */
  private boolean[] __isset_vector = new boolean[3];

  @Override
  public void write(TProtocol oprot) throws TException {

    // validate has an empty body, so this call never throws and puts no condition on the fields.
    validate();

    TStruct struct = STRUCT_DESC;
    oprot.writeStructBegin(struct);
    TField field;

    // cost, start_time and status_code are written even when their isset flags are false, so an
    // unset field goes out as whatever value it holds (0 on a fresh instance).
    field = COST_FIELD_DESC;
    oprot.writeFieldBegin(field);
    oprot.writeI32(this.cost);
    oprot.writeFieldEnd();

    // A null path is left out entirely, not written as empty, so a reader leaves its own path
    // unchanged.
    if (this.path != null) {
      field = PATH_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.path);
      oprot.writeFieldEnd();
    }

    field = START_TIME_FIELD_DESC;
    oprot.writeFieldBegin(field);
    oprot.writeI64(this.start_time);
    oprot.writeFieldEnd();

    field = STATUS_CODE_FIELD_DESC;
    oprot.writeFieldBegin(field);
    oprot.writeI32(this.status_code);
    oprot.writeFieldEnd();

    if (this.msg != null) {
      field = MSG_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.msg);
      oprot.writeFieldEnd();
    }

    // The stop marker ends the struct; read(TProtocol) loops until it meets a field of type 0.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public int getCost() {
    return this.cost;
  }

  public void setCost(int cost) {
    this.cost = cost;
    // Setting a primitive also raises its flag, so setCost(0) still counts as set.
    setCostIsSet(true);
  }

  public void unsetCost() {
    // Clears only the flag; the old value stays in cost and write still sends it.
    __isset_vector[__COST_ISSET_ID] = false;
  }

  /**
   * Returns true if field cost is set (has been assigned a value) and false
   * otherwise
   */
  public boolean isSetCost() {
    return __isset_vector[__COST_ISSET_ID];
  }

  public void setCostIsSet(boolean value) {
    __isset_vector[__COST_ISSET_ID] = value;
  }

  public String getPath() {
    return this.path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void unsetPath() {
    this.path = null;
  }

  /**
   * Returns true if field path is set (has been assigned a value) and false
   * otherwise
   */
  public boolean isSetPath() {
    return this.path != null;
  }

  public void setPathIsSet(boolean value) {
    // Only false has an effect. Passing true leaves path alone, because for strings being set
    // simply means being non-null.
    if (!value) {
      this.path = null;
    }
  }

  public long getStart_time() {
    return this.start_time;
  }

  public void setStart_time(long start_time) {
    this.start_time = start_time;
    setStart_timeIsSet(true);
  }

  /**
   * Lowers the flag only; start_time keeps its value.
   */
  public void unsetStart_time() {
    __isset_vector[__START_TIME_ISSET_ID] = false;
  }

  /**
   * Returns true if field start_time is set (has been assigned a value) and
   * false otherwise
   */
  public boolean isSetStart_time() {
    return __isset_vector[__START_TIME_ISSET_ID];
  }

  public void setStart_timeIsSet(boolean value) {
    __isset_vector[__START_TIME_ISSET_ID] = value;
  }

  public int getStatus_code() {
    return this.status_code;
  }

  public void setStatus_code(int status_code) {
    this.status_code = status_code;
    // As with cost, the flag is raised whatever the value.
    setStatus_codeIsSet(true);
  }

  public void unsetStatus_code() {
    __isset_vector[__STATUS_CODE_ISSET_ID] = false;
  }

  /**
   * Returns true if field status_code is set (has been assigned a value) and
   * false otherwise
   */
  public boolean isSetStatus_code() {
    return __isset_vector[__STATUS_CODE_ISSET_ID];
  }

  public void setStatus_codeIsSet(boolean value) {
    __isset_vector[__STATUS_CODE_ISSET_ID] = value;
  }

  public String getMsg() {
    return this.msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void unsetMsg() {
    this.msg = null;
  }

  /**
   * Returns true if field msg is set (has been assigned a value) and false
   * otherwise
   */
  public boolean isSetMsg() {
    return this.msg != null;
  }

  public void setMsgIsSet(boolean value) {
    // Same rule as setPathIsSet: true does nothing.
    if (!value) {
      this.msg = null;
    }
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
      // Dispatches on field id. A known id with an unexpected type code is skipped, not rejected,
      // and unknown ids are skipped too, so input with extra fields still decodes. Fields missing
      // from the input keep what this object held before.
      switch (field.id) {
        case 1: // COST
          if (field.type == 8) {
            this.cost = iprot.readI32();
            setCostIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: // PATH
          if (field.type == 11) {
            this.path = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3: // START_TIME
          if (field.type == 10) {
            start_time = iprot.readI64();
            setStart_timeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4: // STATUS_CODE
          if (field.type == 8) {
            this.status_code = iprot.readI32();
            setStatus_codeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5: // MSG
          if (field.type == 11) {
            this.msg = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type);
      }
      // Each field is closed before the next readFieldBegin, whether it was read or skipped.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // Runs after all fields are in; with its empty body it never rejects a decoded record.
    validate();
  }

  @Override
  public int hashCode() {
    // Every instance returns 0, which stays consistent with equals for any field values.
    return 0;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof NetMonitorBean)
      return this.equals((NetMonitorBean) that);
    return false;
  }

  public boolean equals(NetMonitorBean that) {
    if (that == null)
      return false;

    // equals compares raw values and ignores isset flags. A bean whose cost was never set (0)
    // equals one where setCost(0) was called.
    if (this.cost != that.cost)
      return false;

    boolean this_present_path = this.isSetPath();
    boolean that_present_path = that.isSetPath();
    // Strings match only if both are null or both are non-null and equal.
    if (this_present_path || that_present_path) {
      if (!(this_present_path && that_present_path))
        return false;
      if (!this.path.equals(that.path))
        return false;
    }

    if (this.start_time != that.start_time)
      return false;

    if (this.status_code != that.status_code)
      return false;

    boolean this_present_msg = this.isSetMsg();
    boolean that_present_msg = that.isSetMsg();
    if (this_present_msg || that_present_msg) {
      if (!(this_present_msg && that_present_msg))
        return false;
      if (!this.msg.equals(that.msg))
        return false;
    }

    return true;
  }

  @Override
  public int compareTo(Object o) {
    // A different class is ordered by class name; o must be non-null, since o.getClass() is called
    // on it.
    if (!getClass().equals(o.getClass())) {
      return getClass().getName().compareTo(o.getClass().getName());
    }

    int lastComparison = 0;
    NetMonitorBean typedOther = (NetMonitorBean) o;

    // Each field compares presence first, then value. Unset sorts before set, so a bean without
    // cost comes first. With both set, cost 3 against cost 5 returns a negative result.
    lastComparison = TBaseHelper.compareTo(isSetCost(), typedOther.isSetCost());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCost()) {
      lastComparison = TBaseHelper.compareTo(cost, typedOther.cost);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = TBaseHelper.compareTo(isSetPath(), typedOther.isSetPath());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPath()) {
      lastComparison = TBaseHelper.compareTo(path, typedOther.path);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison =
        TBaseHelper.compareTo(isSetStart_time(), typedOther.isSetStart_time());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStart_time()) {
      lastComparison = TBaseHelper.compareTo(start_time, typedOther.start_time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison =
        TBaseHelper.compareTo(isSetStatus_code(), typedOther.isSetStatus_code());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus_code()) {
      lastComparison = TBaseHelper.compareTo(status_code, typedOther.status_code);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = TBaseHelper.compareTo(isSetMsg(), typedOther.isSetMsg());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMsg()) {
      lastComparison = TBaseHelper.compareTo(msg, typedOther.msg);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public void validate() throws TException {
  }

  public void clear() {
    // Returns every field to its fresh state: 0 or null, with all three flags false.
    setCostIsSet(false);
    this.cost = 0;
    this.path = null;
    setStart_timeIsSet(false);
    this.start_time = 0;
    setStatus_codeIsSet(false);
    this.status_code = 0;
    this.msg = null;
  }

  public NetMonitorBean() {
    super();
  }

  public NetMonitorBean(int cost, String path,
      long start_time, int status_code, String msg) {
    this();
    this.cost = cost;
    // All three primitive flags are raised; path and msg count as set only if the arguments are
    // non-null.
    setCostIsSet(true);
    this.path = path;
    this.start_time = start_time;
    setStart_timeIsSet(true);
    this.status_code = status_code;
    setStatus_codeIsSet(true);
    this.msg = msg;
  }

  /**
   * Performs a deep copy on <i>other</i>
   */
  public NetMonitorBean(NetMonitorBean other) {
    super();
    // Flags are copied as well as values, so the copy reports the same set and unset fields.
    // Strings are shared, which String immutability allows.
    System.arraycopy(other.__isset_vector, 0, __isset_vector, 0,
        other.__isset_vector.length);
    this.cost = other.cost;
    if (other.isSetPath()) {
      this.path = other.path;
    }
    this.start_time = other.start_time;
    this.status_code = other.status_code;
    if (other.isSetMsg()) {
      this.msg = other.msg;
    }
  }

  public NetMonitorBean deepCopy() {
    return new NetMonitorBean(this);
  }

  @Override
  public void read(JSONObject inputObject) throws TException {
    validate();

    try {
      TField field = COST_FIELD_DESC;
      if (inputObject.has(field.name())) {
        this.cost = inputObject.optInt(field.name());
        setCostIsSet(true);
      }
      field = PATH_FIELD_DESC;
      if (inputObject.has(field.name())) {
        this.path = inputObject.optString(field.name());
      }
      field = START_TIME_FIELD_DESC;
      if (inputObject.has(field.name())) {
        this.start_time = inputObject.optLong(field.name());
        setStart_timeIsSet(true);
      }
      field = STATUS_CODE_FIELD_DESC;
      if (inputObject.has(field.name())) {
        this.status_code = inputObject.optInt(field.name());
        setStatus_codeIsSet(true);
      }
      field = MSG_FIELD_DESC;
      if (inputObject.has(field.name())) {
        this.msg = inputObject.optString(field.name());
      }
    } catch (Exception e) {
      // Any runtime failure from org.json is rethrown as a TException, the only exception type the
      // caller sees.
      throw new TException(e);
    }

  }

  @Override
  public void write(JSONObject outputObject) throws TException {
    validate();

    try {
      TField field = COST_FIELD_DESC;
      outputObject.put(field.name(), this.cost);
      if (this.path != null) {
        field = PATH_FIELD_DESC;
        outputObject.put(field.name(), this.path);
      }
      field = START_TIME_FIELD_DESC;
      outputObject.put(field.name(), this.start_time);
      field = STATUS_CODE_FIELD_DESC;
      outputObject.put(field.name(), this.status_code);
      if (this.msg != null) {
        field = MSG_FIELD_DESC;
        outputObject.put(field.name(), this.msg);
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }
}
