package eq;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

/**
 * Settings kept on this device only (AppLocalConfig stores it in MMKV as Thrift JSON). earback
 * turns on hearing one's own voice while speaking; it is off until set.
 */
@SuppressWarnings("all")
public class LocalConfigBean implements TBase {

  private static final TStruct STRUCT_DESC = new TStruct("LocalConfigBean");

  public static final TField EARBACK_FIELD_DESC = new TField("earback", TType.BOOL, (short) 1);

  private boolean earback;

  public LocalConfigBean() {
    super();
    this.earback = false;
  }

  public void setEarback(boolean earback) {
    this.earback = earback;
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(EARBACK_FIELD_DESC);
    oprot.writeBool(this.earback);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true) {
      field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      if (field.id == 1 && field.type == TType.BOOL) {
        this.earback = iprot.readBool();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  @Override
  public void write(JSONObject outputObject) throws TException {
    try {
      outputObject.put(EARBACK_FIELD_DESC.name(), this.earback);
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  @Override
  public void read(JSONObject inputObject) throws TException {
    try {
      if (inputObject.has(EARBACK_FIELD_DESC.name())) {
        this.earback = inputObject.optBoolean(EARBACK_FIELD_DESC.name());
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  @Override
  public int compareTo(Object o) {
    if (!getClass().equals(o.getClass())) {
      return getClass().getName().compareTo(o.getClass().getName());
    }
    return TBaseHelper.compareTo(earback, ((LocalConfigBean) o).earback);
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof LocalConfigBean && ((LocalConfigBean) that).earback == this.earback;
  }

  @Override
  public int hashCode() {
    return earback ? 1 : 0;
  }
}
