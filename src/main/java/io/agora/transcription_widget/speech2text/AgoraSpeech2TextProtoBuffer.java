package io.agora.transcription_widget.speech2text;

import com.google.protobuf.GeneratedMessageLite;

public final class AgoraSpeech2TextProtoBuffer {
    private AgoraSpeech2TextProtoBuffer() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static final class Text extends
            com.google.protobuf.GeneratedMessageLite<
                    Text, Text.Builder> implements
            TextOrBuilder {
        private Text() {
            dataType_ = "";
            words_ = emptyProtobufList();
            trans_ = emptyProtobufList();
            culture_ = "";
        }

        public static final int VENDOR_FIELD_NUMBER = 1;
        private int vendor_;

        @java.lang.Override
        public int getVendor() {
            return vendor_;
        }

        private void setVendor(int value) {

            vendor_ = value;
        }

        private void clearVendor() {

            vendor_ = 0;
        }

        public static final int VERSION_FIELD_NUMBER = 2;
        private int version_;

        @java.lang.Override
        public int getVersion() {
            return version_;
        }

        private void setVersion(int value) {

            version_ = value;
        }

        private void clearVersion() {

            version_ = 0;
        }

        public static final int SEQNUM_FIELD_NUMBER = 3;
        private int seqnum_;

        @java.lang.Override
        public int getSeqnum() {
            return seqnum_;
        }

        private void setSeqnum(int value) {

            seqnum_ = value;
        }

        private void clearSeqnum() {

            seqnum_ = 0;
        }

        public static final int UID_FIELD_NUMBER = 4;
        private long uid_;

        @java.lang.Override
        public long getUid() {
            return uid_;
        }

        private void setUid(long value) {

            uid_ = value;
        }

        private void clearUid() {

            uid_ = 0L;
        }

        public static final int FLAG_FIELD_NUMBER = 5;
        private int flag_;

        @java.lang.Override
        public int getFlag() {
            return flag_;
        }

        private void setFlag(int value) {

            flag_ = value;
        }

        private void clearFlag() {

            flag_ = 0;
        }

        public static final int TIME_FIELD_NUMBER = 6;
        private long time_;

        @java.lang.Override
        public long getTime() {
            return time_;
        }

        private void setTime(long value) {

            time_ = value;
        }

        private void clearTime() {

            time_ = 0L;
        }

        public static final int LANG_FIELD_NUMBER = 7;
        private int lang_;

        @java.lang.Override
        public int getLang() {
            return lang_;
        }

        private void setLang(int value) {

            lang_ = value;
        }

        private void clearLang() {

            lang_ = 0;
        }

        public static final int STARTTIME_FIELD_NUMBER = 8;
        private int starttime_;

        @java.lang.Override
        public int getStarttime() {
            return starttime_;
        }

        private void setStarttime(int value) {

            starttime_ = value;
        }

        private void clearStarttime() {

            starttime_ = 0;
        }

        public static final int OFFTIME_FIELD_NUMBER = 9;
        private int offtime_;

        @java.lang.Override
        public int getOfftime() {
            return offtime_;
        }

        private void setOfftime(int value) {

            offtime_ = value;
        }

        private void clearOfftime() {

            offtime_ = 0;
        }

        public static final int WORDS_FIELD_NUMBER = 10;
        private com.google.protobuf.Internal.ProtobufList<Word> words_;

        @java.lang.Override
        public java.util.List<Word> getWordsList() {
            return words_;
        }

        public java.util.List<? extends WordOrBuilder>
        getWordsOrBuilderList() {
            return words_;
        }

        @java.lang.Override
        public int getWordsCount() {
            return words_.size();
        }

        @java.lang.Override
        public Word getWords(int index) {
            return words_.get(index);
        }

        public WordOrBuilder getWordsOrBuilder(
                int index) {
            return words_.get(index);
        }

        private void ensureWordsIsMutable() {
            com.google.protobuf.Internal.ProtobufList<Word> tmp = words_;
            if (!tmp.isModifiable()) {
                words_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setWords(
                int index, Word value) {
            value.getClass();
            ensureWordsIsMutable();
            words_.set(index, value);
        }

        private void addWords(Word value) {
            value.getClass();
            ensureWordsIsMutable();
            words_.add(value);
        }

        private void addWords(
                int index, Word value) {
            value.getClass();
            ensureWordsIsMutable();
            words_.add(index, value);
        }

        private void addAllWords(
                java.lang.Iterable<? extends Word> values) {
            ensureWordsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, words_);
        }

        private void clearWords() {
            words_ = emptyProtobufList();
        }

        private void removeWords(int index) {
            ensureWordsIsMutable();
            words_.remove(index);
        }

        public static final int END_OF_SEGMENT_FIELD_NUMBER = 11;
        private boolean endOfSegment_;

        @java.lang.Override
        public boolean getEndOfSegment() {
            return endOfSegment_;
        }

        private void setEndOfSegment(boolean value) {

            endOfSegment_ = value;
        }

        private void clearEndOfSegment() {

            endOfSegment_ = false;
        }

        public static final int DURATION_MS_FIELD_NUMBER = 12;
        private int durationMs_;

        @java.lang.Override
        public int getDurationMs() {
            return durationMs_;
        }

        private void setDurationMs(int value) {

            durationMs_ = value;
        }

        private void clearDurationMs() {

            durationMs_ = 0;
        }

        public static final int DATA_TYPE_FIELD_NUMBER = 13;
        private java.lang.String dataType_;

        @java.lang.Override
        public java.lang.String getDataType() {
            return dataType_;
        }

        @java.lang.Override
        public com.google.protobuf.ByteString
        getDataTypeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(dataType_);
        }

        private void setDataType(
                java.lang.String value) {
            value.getClass();
            dataType_ = value;
        }

        private void clearDataType() {

            dataType_ = getDefaultInstance().getDataType();
        }

        private void setDataTypeBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            dataType_ = value.toStringUtf8();
        }

        public static final int TRANS_FIELD_NUMBER = 14;
        private com.google.protobuf.Internal.ProtobufList<Translation> trans_;

        @java.lang.Override
        public java.util.List<Translation> getTransList() {
            return trans_;
        }

        public java.util.List<? extends TranslationOrBuilder>
        getTransOrBuilderList() {
            return trans_;
        }

        @java.lang.Override
        public int getTransCount() {
            return trans_.size();
        }

        @java.lang.Override
        public Translation getTrans(int index) {
            return trans_.get(index);
        }

        public TranslationOrBuilder getTransOrBuilder(
                int index) {
            return trans_.get(index);
        }

        private void ensureTransIsMutable() {
            com.google.protobuf.Internal.ProtobufList<Translation> tmp = trans_;
            if (!tmp.isModifiable()) {
                trans_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setTrans(
                int index, Translation value) {
            value.getClass();
            ensureTransIsMutable();
            trans_.set(index, value);
        }

        private void addTrans(Translation value) {
            value.getClass();
            ensureTransIsMutable();
            trans_.add(value);
        }

        private void addTrans(
                int index, Translation value) {
            value.getClass();
            ensureTransIsMutable();
            trans_.add(index, value);
        }

        private void addAllTrans(
                java.lang.Iterable<? extends Translation> values) {
            ensureTransIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, trans_);
        }

        private void clearTrans() {
            trans_ = emptyProtobufList();
        }

        private void removeTrans(int index) {
            ensureTransIsMutable();
            trans_.remove(index);
        }

        public static final int CULTURE_FIELD_NUMBER = 15;
        private java.lang.String culture_;

        @java.lang.Override
        public java.lang.String getCulture() {
            return culture_;
        }

        @java.lang.Override
        public com.google.protobuf.ByteString
        getCultureBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(culture_);
        }

        private void setCulture(
                java.lang.String value) {
            value.getClass();
            culture_ = value;
        }

        private void clearCulture() {

            culture_ = getDefaultInstance().getCulture();
        }

        private void setCultureBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            culture_ = value.toStringUtf8();
        }

        public static final int TEXT_TS_FIELD_NUMBER = 16;
        private long textTs_;

        @java.lang.Override
        public long getTextTs() {
            return textTs_;
        }

        private void setTextTs(long value) {

            textTs_ = value;
        }

        private void clearTextTs() {

            textTs_ = 0L;
        }

        public static final int SENTENCE_END_INDEX_FIELD_NUMBER = 17;
        private int sentenceEndIndex_;

        @java.lang.Override
        public int getSentenceEndIndex() {
            return sentenceEndIndex_;
        }

        private void setSentenceEndIndex(int value) {

            sentenceEndIndex_ = value;
        }

        private void clearSentenceEndIndex() {

            sentenceEndIndex_ = 0;
        }

        public static Text parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Text parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }


        public static Text parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Text parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Text parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Text parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Text parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Text parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Text parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Text parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Text parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Text parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Text prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Text, Builder> implements
                TextOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @java.lang.Override

            public int getVendor() {
                return instance.getVendor();
            }

            public Builder setVendor(int value) {
                copyOnWrite();
                instance.setVendor(value);
                return this;
            }

            public Builder clearVendor() {
                copyOnWrite();
                instance.clearVendor();
                return this;
            }

            @java.lang.Override

            public int getVersion() {
                return instance.getVersion();
            }

            public Builder setVersion(int value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            @java.lang.Override

            public int getSeqnum() {
                return instance.getSeqnum();
            }

            public Builder setSeqnum(int value) {
                copyOnWrite();
                instance.setSeqnum(value);
                return this;
            }

            public Builder clearSeqnum() {
                copyOnWrite();
                instance.clearSeqnum();
                return this;
            }

            @java.lang.Override

            public long getUid() {
                return instance.getUid();
            }

            public Builder setUid(long value) {
                copyOnWrite();
                instance.setUid(value);
                return this;
            }

            public Builder clearUid() {
                copyOnWrite();
                instance.clearUid();
                return this;
            }

            @java.lang.Override

            public int getFlag() {
                return instance.getFlag();
            }

            public Builder setFlag(int value) {
                copyOnWrite();
                instance.setFlag(value);
                return this;
            }

            public Builder clearFlag() {
                copyOnWrite();
                instance.clearFlag();
                return this;
            }

            @java.lang.Override

            public long getTime() {
                return instance.getTime();
            }

            public Builder setTime(long value) {
                copyOnWrite();
                instance.setTime(value);
                return this;
            }

            public Builder clearTime() {
                copyOnWrite();
                instance.clearTime();
                return this;
            }

            @java.lang.Override

            public int getLang() {
                return instance.getLang();
            }

            public Builder setLang(int value) {
                copyOnWrite();
                instance.setLang(value);
                return this;
            }

            public Builder clearLang() {
                copyOnWrite();
                instance.clearLang();
                return this;
            }

            @java.lang.Override

            public int getStarttime() {
                return instance.getStarttime();
            }

            public Builder setStarttime(int value) {
                copyOnWrite();
                instance.setStarttime(value);
                return this;
            }

            public Builder clearStarttime() {
                copyOnWrite();
                instance.clearStarttime();
                return this;
            }

            @java.lang.Override

            public int getOfftime() {
                return instance.getOfftime();
            }

            public Builder setOfftime(int value) {
                copyOnWrite();
                instance.setOfftime(value);
                return this;
            }

            public Builder clearOfftime() {
                copyOnWrite();
                instance.clearOfftime();
                return this;
            }

            @java.lang.Override
            public java.util.List<Word> getWordsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getWordsList());
            }

            @java.lang.Override
            public int getWordsCount() {
                return instance.getWordsCount();
            }

            @java.lang.Override
            public Word getWords(int index) {
                return instance.getWords(index);
            }

            public Builder setWords(
                    int index, Word value) {
                copyOnWrite();
                instance.setWords(index, value);
                return this;
            }

            public Builder setWords(
                    int index, Word.Builder builderForValue) {
                copyOnWrite();
                instance.setWords(index,
                        builderForValue.build());
                return this;
            }

            public Builder addWords(Word value) {
                copyOnWrite();
                instance.addWords(value);
                return this;
            }

            public Builder addWords(
                    int index, Word value) {
                copyOnWrite();
                instance.addWords(index, value);
                return this;
            }

            public Builder addWords(
                    Word.Builder builderForValue) {
                copyOnWrite();
                instance.addWords(builderForValue.build());
                return this;
            }

            public Builder addWords(
                    int index,
                    Word.Builder builderForValue) {
                copyOnWrite();
                instance.addWords(index,
                        builderForValue.build());
                return this;
            }

            public Builder addAllWords(
                    java.lang.Iterable<? extends Word> values) {
                copyOnWrite();
                instance.addAllWords(values);
                return this;
            }

            public Builder clearWords() {
                copyOnWrite();
                instance.clearWords();
                return this;
            }

            public Builder removeWords(int index) {
                copyOnWrite();
                instance.removeWords(index);
                return this;
            }

            @java.lang.Override

            public boolean getEndOfSegment() {
                return instance.getEndOfSegment();
            }

            public Builder setEndOfSegment(boolean value) {
                copyOnWrite();
                instance.setEndOfSegment(value);
                return this;
            }

            public Builder clearEndOfSegment() {
                copyOnWrite();
                instance.clearEndOfSegment();
                return this;
            }

            @java.lang.Override

            public int getDurationMs() {
                return instance.getDurationMs();
            }

            public Builder setDurationMs(int value) {
                copyOnWrite();
                instance.setDurationMs(value);
                return this;
            }

            public Builder clearDurationMs() {
                copyOnWrite();
                instance.clearDurationMs();
                return this;
            }

            @java.lang.Override
            public java.lang.String getDataType() {
                return instance.getDataType();
            }

            @java.lang.Override
            public com.google.protobuf.ByteString
            getDataTypeBytes() {
                return instance.getDataTypeBytes();
            }

            public Builder setDataType(
                    java.lang.String value) {
                copyOnWrite();
                instance.setDataType(value);
                return this;
            }

            public Builder clearDataType() {
                copyOnWrite();
                instance.clearDataType();
                return this;
            }

            public Builder setDataTypeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDataTypeBytes(value);
                return this;
            }

            @java.lang.Override
            public java.util.List<Translation> getTransList() {
                return java.util.Collections.unmodifiableList(
                        instance.getTransList());
            }

            @java.lang.Override
            public int getTransCount() {
                return instance.getTransCount();
            }

            @java.lang.Override
            public Translation getTrans(int index) {
                return instance.getTrans(index);
            }

            public Builder setTrans(
                    int index, Translation value) {
                copyOnWrite();
                instance.setTrans(index, value);
                return this;
            }

            public Builder setTrans(
                    int index, Translation.Builder builderForValue) {
                copyOnWrite();
                instance.setTrans(index,
                        builderForValue.build());
                return this;
            }

            public Builder addTrans(Translation value) {
                copyOnWrite();
                instance.addTrans(value);
                return this;
            }

            public Builder addTrans(
                    int index, Translation value) {
                copyOnWrite();
                instance.addTrans(index, value);
                return this;
            }

            public Builder addTrans(
                    Translation.Builder builderForValue) {
                copyOnWrite();
                instance.addTrans(builderForValue.build());
                return this;
            }

            public Builder addTrans(
                    int index,
                    Translation.Builder builderForValue) {
                copyOnWrite();
                instance.addTrans(index,
                        builderForValue.build());
                return this;
            }

            public Builder addAllTrans(
                    java.lang.Iterable<? extends Translation> values) {
                copyOnWrite();
                instance.addAllTrans(values);
                return this;
            }

            public Builder clearTrans() {
                copyOnWrite();
                instance.clearTrans();
                return this;
            }

            public Builder removeTrans(int index) {
                copyOnWrite();
                instance.removeTrans(index);
                return this;
            }

            @java.lang.Override
            public java.lang.String getCulture() {
                return instance.getCulture();
            }

            @java.lang.Override
            public com.google.protobuf.ByteString
            getCultureBytes() {
                return instance.getCultureBytes();
            }

            public Builder setCulture(
                    java.lang.String value) {
                copyOnWrite();
                instance.setCulture(value);
                return this;
            }

            public Builder clearCulture() {
                copyOnWrite();
                instance.clearCulture();
                return this;
            }

            public Builder setCultureBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCultureBytes(value);
                return this;
            }

            @java.lang.Override

            public long getTextTs() {
                return instance.getTextTs();
            }

            public Builder setTextTs(long value) {
                copyOnWrite();
                instance.setTextTs(value);
                return this;
            }

            public Builder clearTextTs() {
                copyOnWrite();
                instance.clearTextTs();
                return this;
            }

            @java.lang.Override

            public int getSentenceEndIndex() {
                return instance.getSentenceEndIndex();
            }

            public Builder setSentenceEndIndex(int value) {
                copyOnWrite();
                instance.setSentenceEndIndex(value);
                return this;
            }

            public Builder clearSentenceEndIndex() {
                copyOnWrite();
                instance.clearSentenceEndIndex();
                return this;
            }
        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        public final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Text();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    // Field names in field-number order; repeated message fields are followed by their element class
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "vendor_",
                            "version_",
                            "seqnum_",
                            "uid_",
                            "flag_",
                            "time_",
                            "lang_",
                            "starttime_",
                            "offtime_",
                            "words_",
                            Word.class,
                            "endOfSegment_",
                            "durationMs_",
                            "dataType_",
                            "trans_",
                            Translation.class,
                            "culture_",
                            "textTs_",
                            "sentenceEndIndex_",
                    };
                    java.lang.String info =
                            "\u0000\u0011\u0000\u0000\u0001\u0011\u0011\u0000\u0002\u0000\u0001\u0004\u0002" +
                                    "\u0004\u0003\u0004\u0004\u0002\u0005\u0004\u0006\u0002\u0007\u0004\b\u0004\t\u0004\n" +
                                    "\u001b\u000b\u0007\f\u0004\r\u0208\u000e\u001b\u000f\u0208\u0010\u0002\u0011\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Parser is created lazily with double-checked locking
                    com.google.protobuf.Parser<Text> parser = PARSER;
                    if (parser == null) {
                        synchronized (Text.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Text>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final Text DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Text();
            GeneratedMessageLite.registerDefaultInstance(
                    Text.class, DEFAULT_INSTANCE);
        }

        public static Text getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Text> PARSER;

        public static com.google.protobuf.Parser<Text> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface TextOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        int getVendor();

        int getVersion();

        int getSeqnum();

        long getUid();

        int getFlag();

        long getTime();

        int getLang();

        int getStarttime();

        int getOfftime();

        java.util.List<Word>
        getWordsList();

        Word getWords(int index);

        int getWordsCount();

        boolean getEndOfSegment();

        int getDurationMs();

        java.lang.String getDataType();

        com.google.protobuf.ByteString
        getDataTypeBytes();

        java.util.List<Translation>
        getTransList();

        Translation getTrans(int index);

        int getTransCount();

        java.lang.String getCulture();

        com.google.protobuf.ByteString
        getCultureBytes();

        long getTextTs();

        int getSentenceEndIndex();
    }

    public static final class Word extends
            com.google.protobuf.GeneratedMessageLite<
                    Word, Word.Builder> implements
            WordOrBuilder {
        private Word() {
            text_ = "";
        }

        public static final int TEXT_FIELD_NUMBER = 1;
        private java.lang.String text_;

        @java.lang.Override
        public java.lang.String getText() {
            return text_;
        }

        @java.lang.Override
        public com.google.protobuf.ByteString
        getTextBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(text_);
        }

        private void setText(
                java.lang.String value) {
            value.getClass();
            text_ = value;
        }

        private void clearText() {

            text_ = getDefaultInstance().getText();
        }

        private void setTextBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            text_ = value.toStringUtf8();
        }

        public static final int START_MS_FIELD_NUMBER = 2;
        private int startMs_;

        @java.lang.Override
        public int getStartMs() {
            return startMs_;
        }

        private void setStartMs(int value) {

            startMs_ = value;
        }

        private void clearStartMs() {

            startMs_ = 0;
        }

        public static final int DURATION_MS_FIELD_NUMBER = 3;
        private int durationMs_;

        @java.lang.Override
        public int getDurationMs() {
            return durationMs_;
        }

        private void setDurationMs(int value) {

            durationMs_ = value;
        }

        private void clearDurationMs() {

            durationMs_ = 0;
        }

        public static final int IS_FINAL_FIELD_NUMBER = 4;
        private boolean isFinal_;

        @java.lang.Override
        public boolean getIsFinal() {
            return isFinal_;
        }

        private void setIsFinal(boolean value) {

            isFinal_ = value;
        }

        private void clearIsFinal() {

            isFinal_ = false;
        }

        public static final int CONFIDENCE_FIELD_NUMBER = 5;
        private double confidence_;

        @java.lang.Override
        public double getConfidence() {
            return confidence_;
        }

        private void setConfidence(double value) {

            confidence_ = value;
        }

        private void clearConfidence() {

            confidence_ = 0D;
        }

        public static Word parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Word parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }


        public static Word parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Word parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Word parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Word parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Word parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Word parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Word parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Word parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Word parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Word parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Word prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Word, Builder> implements
                WordOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @java.lang.Override

            public java.lang.String getText() {
                return instance.getText();
            }

            @java.lang.Override
            public com.google.protobuf.ByteString
            getTextBytes() {
                return instance.getTextBytes();
            }

            public Builder setText(
                    java.lang.String value) {
                copyOnWrite();
                instance.setText(value);
                return this;
            }

            public Builder clearText() {
                copyOnWrite();
                instance.clearText();
                return this;
            }

            public Builder setTextBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTextBytes(value);
                return this;
            }

            @java.lang.Override

            public int getStartMs() {
                return instance.getStartMs();
            }

            public Builder setStartMs(int value) {
                copyOnWrite();
                instance.setStartMs(value);
                return this;
            }

            public Builder clearStartMs() {
                copyOnWrite();
                instance.clearStartMs();
                return this;
            }

            @java.lang.Override

            public int getDurationMs() {
                return instance.getDurationMs();
            }

            public Builder setDurationMs(int value) {
                copyOnWrite();
                instance.setDurationMs(value);
                return this;
            }

            public Builder clearDurationMs() {
                copyOnWrite();
                instance.clearDurationMs();
                return this;
            }

            @java.lang.Override

            public boolean getIsFinal() {
                return instance.getIsFinal();
            }

            public Builder setIsFinal(boolean value) {
                copyOnWrite();
                instance.setIsFinal(value);
                return this;
            }

            public Builder clearIsFinal() {
                copyOnWrite();
                instance.clearIsFinal();
                return this;
            }

            @java.lang.Override

            public double getConfidence() {
                return instance.getConfidence();
            }

            public Builder setConfidence(double value) {
                copyOnWrite();
                instance.setConfidence(value);
                return this;
            }

            public Builder clearConfidence() {
                copyOnWrite();
                instance.clearConfidence();
                return this;
            }
        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        public final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Word();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "text_",
                            "startMs_",
                            "durationMs_",
                            "isFinal_",
                            "confidence_",
                    };
                    java.lang.String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0004" +
                                    "\u0003\u0004\u0004\u0007\u0005\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Word> parser = PARSER;
                    if (parser == null) {
                        synchronized (Word.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Word>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final Word DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Word();
            GeneratedMessageLite.registerDefaultInstance(
                    Word.class, DEFAULT_INSTANCE);
        }

        public static Word getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Word> PARSER;

        public static com.google.protobuf.Parser<Word> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WordOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        java.lang.String getText();

        com.google.protobuf.ByteString
        getTextBytes();

        int getStartMs();

        int getDurationMs();

        boolean getIsFinal();

        double getConfidence();
    }

    public static final class Translation extends
            com.google.protobuf.GeneratedMessageLite<
                    Translation, Translation.Builder> implements
            TranslationOrBuilder {
        private Translation() {
            lang_ = "";
            texts_ = emptyProtobufList();
        }

        public static final int IS_FINAL_FIELD_NUMBER = 1;
        private boolean isFinal_;

        @java.lang.Override
        public boolean getIsFinal() {
            return isFinal_;
        }

        private void setIsFinal(boolean value) {

            isFinal_ = value;
        }

        private void clearIsFinal() {

            isFinal_ = false;
        }

        public static final int LANG_FIELD_NUMBER = 2;
        private java.lang.String lang_;

        @java.lang.Override
        public java.lang.String getLang() {
            return lang_;
        }

        @java.lang.Override
        public com.google.protobuf.ByteString
        getLangBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(lang_);
        }

        private void setLang(
                java.lang.String value) {
            value.getClass();
            lang_ = value;
        }

        private void clearLang() {

            lang_ = getDefaultInstance().getLang();
        }

        private void setLangBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            lang_ = value.toStringUtf8();
        }

        public static final int TEXTS_FIELD_NUMBER = 3;
        private com.google.protobuf.Internal.ProtobufList<java.lang.String> texts_;

        @java.lang.Override
        public java.util.List<java.lang.String>
        getTextsList() {
            return texts_;
        }

        @java.lang.Override
        public int getTextsCount() {
            return texts_.size();
        }

        @java.lang.Override
        public java.lang.String getTexts(int index) {
            return texts_.get(index);
        }

        @java.lang.Override
        public com.google.protobuf.ByteString
        getTextsBytes(int index) {
            return com.google.protobuf.ByteString.copyFromUtf8(
                    texts_.get(index));
        }

        private void ensureTextsIsMutable() {
            com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = texts_;
            if (!tmp.isModifiable()) {
                texts_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setTexts(
                int index, java.lang.String value) {
            value.getClass();
            ensureTextsIsMutable();
            texts_.set(index, value);
        }

        private void addTexts(
                java.lang.String value) {
            value.getClass();
            ensureTextsIsMutable();
            texts_.add(value);
        }

        private void addAllTexts(
                java.lang.Iterable<java.lang.String> values) {
            ensureTextsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, texts_);
        }

        private void clearTexts() {
            texts_ = emptyProtobufList();
        }

        private void addTextsBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            ensureTextsIsMutable();
            texts_.add(value.toStringUtf8());
        }

        public static Translation parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Translation parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }


        public static Translation parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Translation parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Translation parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Translation parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Translation parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Translation parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Translation parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Translation parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Translation parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Translation parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Translation prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Translation, Builder> implements
                TranslationOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @java.lang.Override

            public boolean getIsFinal() {
                return instance.getIsFinal();
            }

            public Builder setIsFinal(boolean value) {
                copyOnWrite();
                instance.setIsFinal(value);
                return this;
            }

            public Builder clearIsFinal() {
                copyOnWrite();
                instance.clearIsFinal();
                return this;
            }

            @java.lang.Override
            public java.lang.String getLang() {
                return instance.getLang();
            }

            @java.lang.Override
            public com.google.protobuf.ByteString
            getLangBytes() {
                return instance.getLangBytes();
            }

            public Builder setLang(
                    java.lang.String value) {
                copyOnWrite();
                instance.setLang(value);
                return this;
            }

            public Builder clearLang() {
                copyOnWrite();
                instance.clearLang();
                return this;
            }

            public Builder setLangBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setLangBytes(value);
                return this;
            }

            @java.lang.Override
            public java.util.List<java.lang.String>
            getTextsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getTextsList());
            }

            @java.lang.Override
            public int getTextsCount() {
                return instance.getTextsCount();
            }

            @java.lang.Override
            public java.lang.String getTexts(int index) {
                return instance.getTexts(index);
            }

            @java.lang.Override
            public com.google.protobuf.ByteString
            getTextsBytes(int index) {
                return instance.getTextsBytes(index);
            }

            public Builder setTexts(
                    int index, java.lang.String value) {
                copyOnWrite();
                instance.setTexts(index, value);
                return this;
            }

            public Builder addTexts(
                    java.lang.String value) {
                copyOnWrite();
                instance.addTexts(value);
                return this;
            }

            public Builder addAllTexts(
                    java.lang.Iterable<java.lang.String> values) {
                copyOnWrite();
                instance.addAllTexts(values);
                return this;
            }

            public Builder clearTexts() {
                copyOnWrite();
                instance.clearTexts();
                return this;
            }

            public Builder addTextsBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.addTextsBytes(value);
                return this;
            }
        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        public final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Translation();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "isFinal_",
                            "lang_",
                            "texts_",
                    };
                    java.lang.String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0007\u0002" +
                                    "\u0208\u0003\u021a";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Translation> parser = PARSER;
                    if (parser == null) {
                        synchronized (Translation.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Translation>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final Translation DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Translation();
            GeneratedMessageLite.registerDefaultInstance(
                    Translation.class, DEFAULT_INSTANCE);
        }

        public static Translation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Translation> PARSER;

        public static com.google.protobuf.Parser<Translation> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface TranslationOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        boolean getIsFinal();

        java.lang.String getLang();

        com.google.protobuf.ByteString
        getLangBytes();

        java.util.List<java.lang.String>
        getTextsList();

        int getTextsCount();

        java.lang.String getTexts(int index);

        com.google.protobuf.ByteString
        getTextsBytes(int index);
    }
}
