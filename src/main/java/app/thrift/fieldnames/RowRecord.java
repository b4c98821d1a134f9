/*
 * Models a Thrift struct of two int ids, a string label and a nested RowDetail, read from and
 * written to both a Thrift protocol and an org.json object. The two int fields track presence in a
 * two-slot setFlags array, while the label and detail count as present when non-null.
 * Serialization, equality and ordering of the detail are each delegated to the RowDetail method of
 * the same kind. The nested struct therefore travels inside field 4 in both formats.
 */
package app.thrift.fieldnames;

import app.secure.SharedAesCrypter;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.json.JSONObject;

public class RowRecord implements TBase
{


  /**
   * Compares rowId and columnId by value only, ignoring their set flags. Label and detail must
   * both be null or both non-null; non-null details are then compared with RowDetail.isEqualTo,
   * field by field.
   */
  public boolean isEqualTo(RowRecord arg_obj)
  {
    if( arg_obj == null )
    {
      return false;
    }

    if( this.rowId != arg_obj.rowId )
    {
      return false;
    }

    if( this.columnId != arg_obj.columnId )
    {
      return false;
    }

    boolean this_present_label = true && this.isSetLabel();
    boolean that_present_label = true && arg_obj.isSetLabel();
    if( this_present_label || that_present_label )
    {
      if( !(this_present_label && that_present_label) )
      {
        return false;
      }
      if( !this.label.equals(arg_obj.label) )
      {
        return false;
      }
    }

    boolean this_present_detail = true && this.isSetDetail();
    boolean that_present_detail = true && arg_obj.isSetDetail();
    if( this_present_detail || that_present_detail )
    {
      if( !(this_present_detail && that_present_detail) )
      {
        return false;
      }
      if( !this.detail.isEqualTo(arg_obj.detail) )
      {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns the stored RowDetail itself, so changes made through it show up in this record's
   * output.
   */
  public RowDetail getDetail()
  {
    return this.detail;
  }

  public int getRowId()
  {
    return this.rowId;
  }

  /**
   * Uses the same scheme as RowDetail.compareTo: class name first, then each field, with unset
   * sorting before set. The nested detail is ordered by its own compareTo, so two records with
   * equal ids and labels are ordered by the first differing field of their details. A null
   * argument throws NullPointerException.
   */
  @Override
  public int compareTo(Object arg_obj)
  {
    if( !(this.getClass().equals(arg_obj.getClass())) )
    {
      return this.getClass().getName().compareTo(arg_obj.getClass().getName());
    }

    int returnValue = 0;
    RowRecord typedOther = (RowRecord) arg_obj;

    returnValue = TBaseHelper.compareTo(this.isSetRowId(), typedOther.isSetRowId());
    if( returnValue != 0 )
    {
      return returnValue;
    }
    if( this.isSetRowId() )
    {
      returnValue = TBaseHelper.compareTo(this.rowId, typedOther.rowId);
      if( returnValue != 0 )
      {
        return returnValue;
      }
    }

    returnValue = TBaseHelper.compareTo(this.isSetColumnId(), typedOther.isSetColumnId());
    if( returnValue != 0 )
    {
      return returnValue;
    }
    if( this.isSetColumnId() )
    {
      returnValue = TBaseHelper.compareTo(this.columnId, typedOther.columnId);
      if( returnValue != 0 )
      {
        return returnValue;
      }
    }

    returnValue = TBaseHelper.compareTo(this.isSetLabel(), typedOther.isSetLabel());
    if( returnValue != 0 )
    {
      return returnValue;
    }
    if( this.isSetLabel() )
    {
      returnValue = TBaseHelper.compareTo(this.label, typedOther.label);
      if( returnValue != 0 )
      {
        return returnValue;
      }
    }

    returnValue = TBaseHelper.compareTo(this.isSetDetail(), typedOther.isSetDetail());
    if( returnValue != 0 )
    {
      return returnValue;
    }
    if( this.isSetDetail() )
    {
      returnValue = this.detail.compareTo(typedOther.detail);
      if( returnValue != 0 )
      {
        return returnValue;
      }
    }

    return 0;
  }

  public boolean isSetColumnId()
  {
    return this.setFlags[1];
  }

  public boolean isSetDetail()
  {
    return this.detail != null;
  }

  @Override
  public boolean equals(Object arg_obj)
  {
    if( arg_obj == null )
    {
      return false;
    }
    if( arg_obj instanceof RowRecord )
    {
      return this.isEqualTo((RowRecord) arg_obj);
    }

    return false;
  }

  public boolean isSetLabel()
  {
    return this.label != null;
  }

  public boolean isSetRowId()
  {
    return this.setFlags[0];
  }

    
  public void setColumnIdIsSet(boolean setFlag)
  {
    this.setFlags[1] = setFlag;
  }

    
  /**
   * Constant, like RowDetail's hash, so records that isEqualTo accepts always hash alike.
   */
  @Override
  public int hashCode()
  {
    return 0;
  }

  public void setRowIdIsSet(boolean setFlag)
  {
    this.setFlags[0] = setFlag;
  }

  public void validate() throws TException
  {

    // no required fields to check
  }

  /**
   * Reads until STOP, dispatching on field id and skipping fields of the wrong type and unknown
   * ids. Field 4 must be a STRUCT. The nested RowDetail consumes its own struct begin, fields,
   * STOP marker and struct end from the same protocol, leaving the stream at this record's field
   * trailer.
   */
  @Override
  public void read(TProtocol iprot) throws TException
  {
    TField field;
    iprot.readStructBegin();

    while (true)
    {
      field = iprot.readFieldBegin();
      if( field.type == TType.STOP )
      {
        break;
      }

      switch (field.id)
      {
        case 1:
          if( field.type != TType.I32 )
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          else
          {

            this.rowId = iprot.readI32();
            setRowIdIsSet(true);
          }

          break;

        case 2:
          if( field.type != TType.I32 )
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          else
          {

            this.columnId = iprot.readI32();
            setColumnIdIsSet(true);
          }

          break;

        case 3:
          if( field.type != TType.STRING )
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          else
          {

            this.label = iprot.readString();
          }

          break;

        case 4:
          if( field.type != TType.STRUCT )
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          else
          {

            // Assigned before reading, so if the nested read throws, detail keeps a partly filled
            // object.
            this.detail = new RowDetail();
            this.detail.read(iprot);
          }

          break;

        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    validate();
  }

  /**
   * Always emits rowId and columnId, even when their flags are false, and emits label and detail
   * only when non-null. The detail writes its whole struct, STOP marker included, between field
   * 4's begin and end.
   */
  @Override
  public void write(TProtocol oprot) throws TException
  {
    validate();

    
    oprot.writeStructBegin(STRUCT_DESC);

    oprot.writeFieldBegin(ROW_ID_FIELD);
    oprot.writeI32(this.rowId);
    oprot.writeFieldEnd();

    oprot.writeFieldBegin(COLUMN_ID_FIELD);
    oprot.writeI32(this.columnId);
    oprot.writeFieldEnd();

    if( this.label != null )
    {
      oprot.writeFieldBegin(LABEL_FIELD);
      oprot.writeString(this.label);
      oprot.writeFieldEnd();
    }

    if( this.detail != null )
    {
      oprot.writeFieldBegin(DETAIL_FIELD);
      this.detail.write(oprot);
      oprot.writeFieldEnd();
    }

    oprot.writeFieldStop();
    oprot.writeStructEnd();

  }

  
  /**
   * Slot 0 marks rowId and slot 1 columnId; only the two read methods and the two set-flag setters
   * change them.
   */
  private boolean[] setFlags = new boolean[2];
  private static final TStruct STRUCT_DESC = new TStruct("");
  /**
   * Ids 1 to 4 and their types must match the read switch and the write calls; name() supplies the
   * JSON keys.
   */
  public static final TField ROW_ID_FIELD = new TField("1C2FC314228A62237D748B1E9F5B26E8", TType.I32, (short) 1, SharedAesCrypter.getInstance());
  public static final TField COLUMN_ID_FIELD = new TField("505F7133119EE065B9ED0237D2B56C81",  TType.I32, (short) 2, SharedAesCrypter.getInstance());
  public static final TField LABEL_FIELD = new TField("BFD666E645062D5BBB04D6ED8B26E91D",  TType.STRING, (short) 3, SharedAesCrypter.getInstance());
  public static final TField DETAIL_FIELD = new TField("859418643E2A519C5FB4FB27339601C3",  TType.STRUCT, (short) 4, SharedAesCrypter.getInstance());

  private int rowId;
  private int columnId;
  private String label;
  private RowDetail detail;

    
  public RowRecord()
  {

  }

  // Writes the fields of this object into the given JSON object
  @Override
  public void write(JSONObject writeJSONObject) throws TException {
    validate();
    // The detail is written into its own JSONObject and nested under the detail key. A TException
    // from it is caught by the catch below and wrapped again.
    try {
      writeJSONObject.put(ROW_ID_FIELD.name(), new Integer(this.rowId));
      writeJSONObject.put(COLUMN_ID_FIELD.name(), new Integer(this.columnId));
      if(this.label != null) {
        writeJSONObject.put(LABEL_FIELD.name(), new String(this.label));
      }
      if(this.detail != null) {
        JSONObject detailJSONObject = new JSONObject();
        this.detail.write(detailJSONObject);
        writeJSONObject.put(DETAIL_FIELD.name(), detailJSONObject);
      }
    } catch(Exception e){
      throw new TException(e);
    }
  }

  
  @Override
  public void read(JSONObject readJSONObject) throws TException {
    validate();
    try {
      // Only keys that are present are assigned, and a present rowId or columnId sets its flag
      // even when optInt falls back to 0.
      if(readJSONObject.has(ROW_ID_FIELD.name())) {
        this.rowId = readJSONObject.optInt(ROW_ID_FIELD.name());
        setRowIdIsSet(true);
      }
      if(readJSONObject.has(COLUMN_ID_FIELD.name())) {
        this.columnId = readJSONObject.optInt(COLUMN_ID_FIELD.name());
        setColumnIdIsSet(true);
      }
      if(readJSONObject.has(LABEL_FIELD.name())) {
        this.label = readJSONObject.optString(LABEL_FIELD.name());
      }
      if(readJSONObject.has(DETAIL_FIELD.name())) {
        // When the value is not an object, optJSONObject returns null and RowDetail.read fails on
        // it. The error surfaces here as a TException, with detail already replaced by a new,
        // empty RowDetail.
        this.detail = new RowDetail();
        this.detail.read(readJSONObject.optJSONObject(DETAIL_FIELD.name()));
      }
    } catch(Exception e){
      throw new TException(e);
    }
  }


}
