/*
 * Models one Thrift struct of ten numbered fields and moves it between a Thrift protocol and an
 * org.json object. The ten fields are a boolean, four ints, two strings and three numeric lists.
 * The primitive fields track presence in the setFlags array, which the read methods and the
 * set-flag setters fill, while strings and lists count as present when non-null. Both write paths
 * always emit the five primitives and emit an object field only when it is non-null. Both read
 * paths assign only the fields the input carries and leave the rest at their current values.
 * isEqualTo, equals and compareTo walk the same ten fields in id order.
 */
package app.thrift.fieldnames;

import java.util.Enumeration;
import java.util.Vector;

import app.secure.SharedAesCrypter;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.json.JSONArray;
import org.json.JSONObject;

public class RowDetail implements TBase
{


  /**
   * Compares field by field in id order and stops at the first difference. The five primitives are
   * compared by value alone, without their set flags, so an unset count of 0 equals a set count of
   * 0. Strings and lists must be both null or both non-null and then equal. List equality is
   * Vector.equals, element by element in order, so [1, 2] differs from [2, 1].
   */
  public boolean isEqualTo(RowDetail arg_obj)
  {
    if( arg_obj == null )
    {
      return false;
    }

    if( this.enabled != arg_obj.enabled )
    {
      return false;
    }

    if( this.count != arg_obj.count )
    {
      return false;
    }

    // Presence here is a non-null check, so one null title and one non-null title make the objects
    // unequal before any string comparison.
    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && arg_obj.isSetTitle();
    if( this_present_title || that_present_title )
    {
      if( !(this_present_title && that_present_title) )
      {
        return false;
      }
      if( !this.title.equals(arg_obj.title) )
      {
        return false;
      }
    }

    boolean this_present_description = true && this.isSetDescription();
    boolean that_present_description = true && arg_obj.isSetDescription();
    if( this_present_description || that_present_description )
    {
      if( !(this_present_description && that_present_description) )
      {
        return false;
      }
      if( !this.description.equals(arg_obj.description) )
      {
        return false;
      }
    }

    boolean this_present_scores = true && this.isSetScores();
    boolean that_present_scores = true && arg_obj.isSetScores();
    if( this_present_scores || that_present_scores )
    {
      if( !(this_present_scores && that_present_scores) )
      {
        return false;
      }
      if( !this.scores.equals(arg_obj.scores) )
      {
        return false;
      }
    }

    if( this.offset != arg_obj.offset )
    {
      return false;
    }

    if( this.limit != arg_obj.limit )
    {
      return false;
    }

    boolean this_present_ids = true && this.isSetIds();
    boolean that_present_ids = true && arg_obj.isSetIds();
    if( this_present_ids || that_present_ids )
    {
      if( !(this_present_ids && that_present_ids) )
      {
        return false;
      }
      if( !this.ids.equals(arg_obj.ids) )
      {
        return false;
      }
    }

    if( this.mode != arg_obj.mode )
    {
      return false;
    }

    boolean this_present_tags = true && this.isSetTags();
    boolean that_present_tags = true && arg_obj.isSetTags();
    if( this_present_tags || that_present_tags )
    {
      if( !(this_present_tags && that_present_tags) )
      {
        return false;
      }
      if( !this.tags.equals(arg_obj.tags) )
      {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns the stored Vector itself, so a caller's changes alter this object and what both
   * writers emit. Null means the scores field is absent.
   */
  public Vector getScores()
  {
    return this.scores;
  }

  /**
   * Returns the stored reference, as getScores does. Its elements are Long values, which both
   * writers cast back to Long.
   */
  public Vector getIds()
  {
    return this.ids;
  }

  /**
   * Orders first by class name when the classes differ, then field by field in id order. For each
   * field an unset value sorts before a set one, and two set values decide by their natural order.
   * A null argument throws NullPointerException at getClass. Example: if this has enabled unset
   * and the other has it set, TBaseHelper.compareTo(false, true) is negative, so this sorts first
   * without looking at later fields.
   */
  @Override
  public int compareTo(Object arg_obj)
  {
    if( !(this.getClass().equals(arg_obj.getClass())) )
    {
      return this.getClass().getName().compareTo(arg_obj.getClass().getName());
    }

    int returnValue = 0;
    RowDetail typedOther = (RowDetail) arg_obj;

    returnValue = TBaseHelper.compareTo(this.isSetEnabled(), typedOther.isSetEnabled());
    if( returnValue != 0 )
    {
      return returnValue;
    }
    if( this.isSetEnabled() )
    {
      returnValue = TBaseHelper.compareTo(this.enabled, typedOther.enabled);
      if( returnValue != 0 )
      {
        return returnValue;
      }
    }

    returnValue = TBaseHelper.compareTo(this.isSetCount(), typedOther.isSetCount());
    if( returnValue != 0 )
    {
      return returnValue;
    }
    if( this.isSetCount() )
    {
      returnValue = TBaseHelper.compareTo(this.count, typedOther.count);
      if( returnValue != 0 )
      {
        return returnValue;
      }
    }

    returnValue = TBaseHelper.compareTo(this.isSetTitle(), typedOther.isSetTitle());
    if( returnValue != 0 )
    {
      return returnValue;
    }
    if( this.isSetTitle() )
    {
      returnValue = TBaseHelper.compareTo(this.title, typedOther.title);
      if( returnValue != 0 )
      {
        return returnValue;
      }
    }

    returnValue = TBaseHelper.compareTo(this.isSetDescription(), typedOther.isSetDescription());
    if( returnValue != 0 )
    {
      return returnValue;
    }
    if( this.isSetDescription() )
    {
      returnValue = TBaseHelper.compareTo(this.description, typedOther.description);
      if( returnValue != 0 )
      {
        return returnValue;
      }
    }

    returnValue = TBaseHelper.compareTo(this.isSetScores(), typedOther.isSetScores());
    if( returnValue != 0 )
    {
      return returnValue;
    }
    if( this.isSetScores() )
    {
      returnValue = TBaseHelper.compareTo(this.scores, typedOther.scores);
      if( returnValue != 0 )
      {
        return returnValue;
      }
    }

    returnValue = TBaseHelper.compareTo(this.isSetOffset(), typedOther.isSetOffset());
    if( returnValue != 0 )
    {
      return returnValue;
    }
    if( this.isSetOffset() )
    {
      returnValue = TBaseHelper.compareTo(this.offset, typedOther.offset);
      if( returnValue != 0 )
      {
        return returnValue;
      }
    }

    returnValue = TBaseHelper.compareTo(this.isSetLimit(), typedOther.isSetLimit());
    if( returnValue != 0 )
    {
      return returnValue;
    }
    if( this.isSetLimit() )
    {
      returnValue = TBaseHelper.compareTo(this.limit, typedOther.limit);
      if( returnValue != 0 )
      {
        return returnValue;
      }
    }

    returnValue = TBaseHelper.compareTo(this.isSetIds(), typedOther.isSetIds());
    if( returnValue != 0 )
    {
      return returnValue;
    }
    if( this.isSetIds() )
    {
      returnValue = TBaseHelper.compareTo(this.ids, typedOther.ids);
      if( returnValue != 0 )
      {
        return returnValue;
      }
    }

    returnValue = TBaseHelper.compareTo(this.isSetMode(), typedOther.isSetMode());
    if( returnValue != 0 )
    {
      return returnValue;
    }
    if( this.isSetMode() )
    {
      returnValue = TBaseHelper.compareTo(this.mode, typedOther.mode);
      if( returnValue != 0 )
      {
        return returnValue;
      }
    }

    returnValue = TBaseHelper.compareTo(this.isSetTags(), typedOther.isSetTags());
    if( returnValue != 0 )
    {
      return returnValue;
    }
    if( this.isSetTags() )
    {
      returnValue = TBaseHelper.compareTo(this.tags, typedOther.tags);
      if( returnValue != 0 )
      {
        return returnValue;
      }
    }

    return 0;
  }

  public int getLimit()
  {
    return this.limit;
  }

  public int getOffset()
  {
    return this.offset;
  }

  @Override
  public boolean equals(Object arg_obj)
  {
    if( arg_obj == null )
    {
      return false;
    }
    if( arg_obj instanceof RowDetail )
    {
      return this.isEqualTo((RowDetail) arg_obj);
    }

    return false;
  }

  public int getCount()
  {
    return this.count;
  }

  public Vector getTags()
  {
    return this.tags;
  }

  public int getMode()
  {
    return this.mode;
  }

  /**
   * Returns the same constant for every instance, so instances that isEqualTo accepts always share
   * a hash, and hashed collections put all of them in one bucket.
   */
  @Override
  public int hashCode()
  {
    return 0;
  }

  public String getDescription()
  {
    return this.description;
  }

  public String getTitle()
  {
    return this.title;
  }

  /**
   * For object fields, presence is nullness alone; no slot in setFlags backs them.
   */
  public boolean isSetScores()
  {
    return this.scores != null;
  }

  public boolean isSetIds()
  {
    return this.ids != null;
  }

  public boolean isSetLimit()
  {
    return this.setFlags[3];
  }

  public boolean isSetOffset()
  {
    return this.setFlags[2];
  }

  public boolean isSetEnabled()
  {
    return this.setFlags[0];
  }

  public boolean isSetCount()
  {
    return this.setFlags[1];
  }

  public boolean isSetTags()
  {
    return this.tags != null;
  }

  public boolean isSetMode()
  {
    return this.setFlags[4];
  }

  /**
   * Reads fields until the STOP marker and dispatches on the numeric field id, not the name. A
   * field whose wire type differs from the expected one, or whose id is unknown, is skipped whole,
   * so unexpected input is dropped without error. Fields absent from the input keep their current
   * values and flags. A fresh object therefore keeps offset 0, limit 1 and mode 2 with their flags
   * false.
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
          if( field.type != TType.BOOL )
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          else
          {

            this.enabled = iprot.readBool();
            // Marks enabled present; without this, isSetEnabled stays false and compareTo treats
            // the value just read as unset.
            setEnabledIsSet(true);
          }

          break;

        case 2:
          if( field.type != TType.I32 )
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          else
          {

            this.count = iprot.readI32();
            setCountIsSet(true);
          }

          break;

        case 3:
          if( field.type != TType.STRING )
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          else
          {

            this.title = iprot.readString();
          }

          break;

        case 4:
          if( field.type != TType.STRING )
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          else
          {

            this.description = iprot.readString();
          }

          break;

        case 5:
          if( field.type != TType.LIST )
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          else
          {

            {
              // The list header gives the element count, used both as the initial capacity and as
              // the loop bound; a negative size would make the Vector constructor throw
              // IllegalArgumentException.
              TList scoreList = iprot.readListBegin();
              // Replaces any earlier list rather than appending, so a repeated field 5 keeps only
              // its last occurrence. Each I32 is boxed as Integer, the type both writers cast back
              // to.
              this.scores = new Vector(scoreList.size);
              for (int index = 0; index < scoreList.size; ++index)
              {
                int element;

                element = iprot.readI32();
                this.scores.addElement(new Integer(element));
              }
              iprot.readListEnd();
            }
          }

          break;

        case 6:
          if( field.type != TType.I32 )
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          else
          {

            this.offset = iprot.readI32();
            setOffsetIsSet(true);
          }

          break;

        case 7:
          if( field.type != TType.I32 )
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          else
          {

            this.limit = iprot.readI32();
            setLimitIsSet(true);
          }

          break;

        case 8:
          if( field.type != TType.LIST )
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          else
          {

            {
              // Builds a fresh Vector of Long from I64 elements, replacing any earlier ids; the
              // writers depend on every element being a Long.
              TList idList = iprot.readListBegin();
              this.ids = new Vector(idList.size);
              for (int index = 0; index < idList.size; ++index)
              {
                long element;

                element = iprot.readI64();
                this.ids.addElement(new Long(element));
              }
              iprot.readListEnd();
            }
          }

          break;

        case 9:
          if( field.type != TType.I32 )
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          else
          {

            this.mode = iprot.readI32();
            setModeIsSet(true);
          }

          break;

        case 10:
          if( field.type != TType.LIST )
          {
            TProtocolUtil.skip(iprot, field.type);
          }
          else
          {

            {
              // Rebuilt the same way as ids: a fresh Vector of Long replaces any previous tags.
              TList tagList = iprot.readListBegin();
              this.tags = new Vector(tagList.size);
              for (int index = 0; index < tagList.size; ++index)
              {
                long element;

                element = iprot.readI64();
                this.tags.addElement(new Long(element));
              }
              iprot.readListEnd();
            }
          }

          break;

        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      // Consumes the field trailer after every branch, whether it skipped or read, so the next
      // readFieldBegin starts at the right place.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // Runs after the struct end; validate checks nothing, so any combination of present and absent
    // fields is accepted.
    validate();
  }

  public boolean isSetDescription()
  {
    return this.description != null;
  }

  public boolean isSetTitle()
  {
    return this.title != null;
  }

  public void setLimitIsSet(boolean setFlag)
  {
    this.setFlags[3] = setFlag;
  }

  public void setOffsetIsSet(boolean setFlag)
  {
    this.setFlags[2] = setFlag;
  }

  /**
   * Emits fields in ascending id order between the struct begin and a STOP marker. The five
   * primitives go out whatever their set flags say, so an object never read still writes enabled
   * false, count 0, offset 0, limit 1 and mode 2. Strings and lists go out only when non-null.
   */
  @Override
  public void write(TProtocol oprot) throws TException
  {
    validate();

    
    oprot.writeStructBegin(STRUCT_DESC);

    oprot.writeFieldBegin(ENABLED_FIELD);
    oprot.writeBool(this.enabled);
    oprot.writeFieldEnd();

    oprot.writeFieldBegin(COUNT_FIELD);
    oprot.writeI32(this.count);
    oprot.writeFieldEnd();

    if( this.title != null )
    {
      oprot.writeFieldBegin(TITLE_FIELD);
      oprot.writeString(this.title);
      oprot.writeFieldEnd();
    }

    if( this.description != null )
    {
      oprot.writeFieldBegin(DESCRIPTION_FIELD);
      oprot.writeString(this.description);
      oprot.writeFieldEnd();
    }

    if( this.scores != null )
    {
      oprot.writeFieldBegin(SCORES_FIELD);
      {
        // The list header carries the element type and the current size. Every element must be an
        // Integer, or the cast below throws ClassCastException; a null element throws
        // NullPointerException at intValue.
        oprot.writeListBegin(new TList(TType.I32, this.scores.size()));

        for (Enumeration iterator = this.scores.elements(); iterator.hasMoreElements();)
        {
          int value = ((Integer) iterator.nextElement()).intValue();
          oprot.writeI32(value);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }

    oprot.writeFieldBegin(OFFSET_FIELD);
    oprot.writeI32(this.offset);
    oprot.writeFieldEnd();

    oprot.writeFieldBegin(LIMIT_FIELD);
    oprot.writeI32(this.limit);
    oprot.writeFieldEnd();

    if( this.ids != null )
    {
      oprot.writeFieldBegin(IDS_FIELD);
      {
        // Ids and tags go out as I64 lists, so their elements must be Long for the casts below.
        oprot.writeListBegin(new TList(TType.I64, this.ids.size()));

        for (Enumeration iterator = this.ids.elements(); iterator.hasMoreElements();)
        {
          long value = ((Long) iterator.nextElement()).longValue();
          oprot.writeI64(value);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }

    oprot.writeFieldBegin(MODE_FIELD);
    oprot.writeI32(this.mode);
    oprot.writeFieldEnd();

    if( this.tags != null )
    {
      oprot.writeFieldBegin(TAGS_FIELD);
      {
        oprot.writeListBegin(new TList(TType.I64, this.tags.size()));

        for (Enumeration iterator = this.tags.elements(); iterator.hasMoreElements();)
        {
          long value = ((Long) iterator.nextElement()).longValue();
          oprot.writeI64(value);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }

    // The STOP marker is what ends the field loop in read(TProtocol).
    oprot.writeFieldStop();
    oprot.writeStructEnd();

  }

  public void setCountIsSet(boolean setFlag)
  {
    this.setFlags[1] = setFlag;
  }

  public void setModeIsSet(boolean setFlag)
  {
    this.setFlags[4] = setFlag;
  }

  public void setEnabledIsSet(boolean setFlag)
  {
    this.setFlags[0] = setFlag;
  }

  /**
   * Has no checks, so the four read and write methods that call it continue at once; any check
   * added here runs in all four.
   */
  public void validate() throws TException
  {

    // no required fields to check
  }

  /**
   * Presence flags for the primitive fields, by slot: 0 enabled, 1 count, 2 offset, 3 limit, 4
   * mode. Only the read methods and the set-flag setters change them, and every slot starts false.
   */
  private boolean[] setFlags = new boolean[5];

  public RowDetail()
  {

  }

  // Writes the fields of this object into the given JSON object
  @Override
  public void write(JSONObject writeJSONObject) throws TException {
    validate();
    // Keys come from each descriptor's name(). The presence rule matches the protocol writer:
    // primitives always, strings and lists only when non-null. Any exception, including a
    // ClassCastException from a list element of the wrong type, is rethrown wrapped in a
    // TException.
    try {
      writeJSONObject.put(ENABLED_FIELD.name(), new Boolean(this.enabled));
      writeJSONObject.put(COUNT_FIELD.name(), new Integer(this.count));
      if(this.title != null) {
        writeJSONObject.put(TITLE_FIELD.name(), new String(this.title));
      }
      if(this.description != null) {
        writeJSONObject.put(DESCRIPTION_FIELD.name(), new String(this.description));
      }
      if(this.scores != null) {
        JSONArray y = new JSONArray();
        for (Enumeration e = this.scores.elements(); e.hasMoreElements();) {
          y.put((Integer) e.nextElement());
        }
        writeJSONObject.put(SCORES_FIELD.name(), y);
      }
      writeJSONObject.put(OFFSET_FIELD.name(), new Integer(this.offset));
      writeJSONObject.put(LIMIT_FIELD.name(), new Integer(this.limit));
      if(this.ids != null) {
        JSONArray y = new JSONArray();
        for (Enumeration e = this.ids.elements(); e.hasMoreElements();) {
          y.put((Long) e.nextElement());
        }
        writeJSONObject.put(IDS_FIELD.name(), y);
      }
      writeJSONObject.put(MODE_FIELD.name(), new Integer(this.mode));
      if(this.tags != null) {
        JSONArray y = new JSONArray();
        for (Enumeration e = this.tags.elements(); e.hasMoreElements();) {
          y.put((Long) e.nextElement());
        }
        writeJSONObject.put(TAGS_FIELD.name(), y);
      }
    } catch(Exception e){
      throw new TException(e);
    }
  }

  
  /**
   * Assigns only the keys the object has and sets the matching flag for primitives; other fields
   * keep their current values. optInt and optBoolean fall back to 0 or false when a stored value
   * cannot be converted, yet the flag is still set. A count stored as the text x therefore reads
   * as a set count of 0.
   */
  @Override
  public void read(JSONObject readJSONObject) throws TException {
    validate();
    try {
      if(readJSONObject.has(ENABLED_FIELD.name())) {
        this.enabled = readJSONObject.optBoolean(ENABLED_FIELD.name());
        setEnabledIsSet(true);
      }
      if(readJSONObject.has(COUNT_FIELD.name())) {
        this.count = readJSONObject.optInt(COUNT_FIELD.name());
        setCountIsSet(true);
      }
      if(readJSONObject.has(TITLE_FIELD.name())) {
        this.title = readJSONObject.optString(TITLE_FIELD.name());
      }
      if(readJSONObject.has(DESCRIPTION_FIELD.name())) {
        this.description = readJSONObject.optString(DESCRIPTION_FIELD.name());
      }
      if(readJSONObject.has(SCORES_FIELD.name())) {
        // If the value is not an array, optJSONArray returns null, the length call throws
        // NullPointerException and the catch rethrows it as a TException. Fields assigned before
        // that point stay assigned.
        JSONArray y = readJSONObject.optJSONArray(SCORES_FIELD.name());
        // Builds a fresh Vector, so the JSON array replaces the previous scores entirely; entries
        // that are not numbers read as 0 through optInt.
        this.scores = new Vector(y.length());
        for (int i=0; i<y.length(); i++) {
          int x = 0;
          x = y.optInt(i);
          this.scores.addElement(new Integer(x));
        }
      }
      if(readJSONObject.has(OFFSET_FIELD.name())) {
        this.offset = readJSONObject.optInt(OFFSET_FIELD.name());
        setOffsetIsSet(true);
      }
      if(readJSONObject.has(LIMIT_FIELD.name())) {
        this.limit = readJSONObject.optInt(LIMIT_FIELD.name());
        setLimitIsSet(true);
      }
      if(readJSONObject.has(IDS_FIELD.name())) {
        JSONArray y = readJSONObject.optJSONArray(IDS_FIELD.name());
        this.ids = new Vector(y.length());
        for (int i=0; i<y.length(); i++) {
          long x = 0;
          x = y.optLong(i);
          this.ids.addElement(new Long(x));
        }
      }
      if(readJSONObject.has(MODE_FIELD.name())) {
        this.mode = readJSONObject.optInt(MODE_FIELD.name());
        setModeIsSet(true);
      }
      if(readJSONObject.has(TAGS_FIELD.name())) {
        JSONArray y = readJSONObject.optJSONArray(TAGS_FIELD.name());
        this.tags = new Vector(y.length());
        for (int i=0; i<y.length(); i++) {
          long x = 0;
          x = y.optLong(i);
          this.tags.addElement(new Long(x));
        }
      }
    } catch(Exception e){
      throw new TException(e);
    }
  }


  private static final TStruct STRUCT_DESC = new TStruct("");
  /**
   * Each descriptor fixes the Thrift type and field id that read(TProtocol) dispatches on and
   * write emits. Through name() it also supplies the key both JSON methods use. Type and id must
   * stay in step with the switch cases and the write calls.
   */
  public static final TField ENABLED_FIELD = new TField("E69213BE1B2EDA70532D7173E8C8E32C", TType.BOOL, (short) 1, SharedAesCrypter.getInstance());
  public static final TField COUNT_FIELD = new TField("AC0C12F73C4B16988618D836F06ECD36", TType.I32, (short) 2, SharedAesCrypter.getInstance());
  public static final TField TITLE_FIELD = new TField("B7B9E7880F7C4672F5FF1DC712886D4E", TType.STRING, (short) 3, SharedAesCrypter.getInstance());
  public static final TField DESCRIPTION_FIELD = new TField("BD46D103333FFC90E0AD9C253F5372D1", TType.STRING, (short) 4, SharedAesCrypter.getInstance());
  public static final TField SCORES_FIELD = new TField("23D5993656FC809A97578F74F90649780349BEC2FC7250EFB68FC333CCBC1F1D", TType.LIST, (short) 5, SharedAesCrypter.getInstance());
  public static final TField OFFSET_FIELD = new TField("22291D026F992C9D7FAA20F09D2E797F", TType.I32, (short) 6, SharedAesCrypter.getInstance());
  public static final TField LIMIT_FIELD = new TField("C798FC0BE92FACD2DA90FDB6398EFC77", TType.I32, (short) 7, SharedAesCrypter.getInstance());
  public static final TField IDS_FIELD = new TField("01A4203438261ABA3158E5F796E3AD4A", TType.LIST, (short) 8, SharedAesCrypter.getInstance());
  public static final TField MODE_FIELD = new TField("3E8EEF17F051554BA0E8B8D8E37B9058", TType.I32, (short) 9, SharedAesCrypter.getInstance());
  public static final TField TAGS_FIELD = new TField("1C33FED14B102EAA7595474F63878058", TType.LIST, (short) 10, SharedAesCrypter.getInstance());
  private boolean enabled = false;
  private int count;
  private String title;
  private String description;
  /**
   * Scores hold Integer elements; ids and tags hold Long elements, matching the casts in both
   * writers.
   */
  private Vector scores;
  /**
   * Offset, limit and mode start at 0, 1 and 2 with their flags false; the writers send these
   * values anyway.
   */
  private int offset = 0;
  private int limit = 1;
  private Vector ids;
  private int mode = 2;
  private Vector tags;

}
