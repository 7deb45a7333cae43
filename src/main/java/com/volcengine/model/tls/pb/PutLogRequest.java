package com.volcengine.model.tls.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class PutLogRequest {
  private PutLogRequest() {}

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
  public static final class LogContent extends
      GeneratedMessageLite<
          LogContent, LogContent.Builder> implements
      LogContentOrBuilder {
    private LogContent() {
      key_ = "";
      value_ = "";
    }
    public static final int KEY_FIELD_NUMBER = 1;
    private String key_;
    /**
     * <code>string key = 1;</code>
     * @return The key.
     */
    @java.lang.Override
    public String getKey() {
      return key_;
    }
    /**
     * <code>string key = 1;</code>
     * @return The bytes for key.
     */
    @java.lang.Override
    public ByteString
        getKeyBytes() {
      return ByteString.copyFromUtf8(key_);
    }
    /**
     * <code>string key = 1;</code>
     * @param value The key to set.
     */
    private void setKey(
        String value) {
      value.getClass();
  
      key_ = value;
    }
    /**
     * <code>string key = 1;</code>
     */
    private void clearKey() {
      
      key_ = getDefaultInstance().getKey();
    }
    /**
     * <code>string key = 1;</code>
     * @param value The bytes for key to set.
     */
    private void setKeyBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      
      key_ = value.toStringUtf8();
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_;
    /**
     * <code>string value = 2;</code>
     * @return The value.
     */
    @java.lang.Override
    public String getValue() {
      return value_;
    }
    /**
     * <code>string value = 2;</code>
     * @return The bytes for value.
     */
    @java.lang.Override
    public ByteString
        getValueBytes() {
      return ByteString.copyFromUtf8(value_);
    }
    /**
     * <code>string value = 2;</code>
     * @param value The value to set.
     */
    private void setValue(
        String value) {
      value.getClass();
  
      value_ = value;
    }
    /**
     * <code>string value = 2;</code>
     */
    private void clearValue() {
      
      value_ = getDefaultInstance().getValue();
    }
    /**
     * <code>string value = 2;</code>
     * @param value The bytes for value to set.
     */
    private void setValueBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      
      value_ = value.toStringUtf8();
    }

    public static LogContent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogContent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogContent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogContent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogContent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogContent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogContent parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LogContent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogContent parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LogContent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogContent parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LogContent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LogContent prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          LogContent, Builder> implements
        LogContentOrBuilder {
      // Construct using PutLogRequest.LogContent.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string key = 1;</code>
       * @return The key.
       */
      @java.lang.Override
      public String getKey() {
        return instance.getKey();
      }
      /**
       * <code>string key = 1;</code>
       * @return The bytes for key.
       */
      @java.lang.Override
      public ByteString
          getKeyBytes() {
        return instance.getKeyBytes();
      }
      /**
       * <code>string key = 1;</code>
       * @param value The key to set.
       * @return This builder for chaining.
       */
      public Builder setKey(
          String value) {
        copyOnWrite();
        instance.setKey(value);
        return this;
      }
      /**
       * <code>string key = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }
      /**
       * <code>string key = 1;</code>
       * @param value The bytes for key to set.
       * @return This builder for chaining.
       */
      public Builder setKeyBytes(
          ByteString value) {
        copyOnWrite();
        instance.setKeyBytes(value);
        return this;
      }

      /**
       * <code>string value = 2;</code>
       * @return The value.
       */
      @java.lang.Override
      public String getValue() {
        return instance.getValue();
      }
      /**
       * <code>string value = 2;</code>
       * @return The bytes for value.
       */
      @java.lang.Override
      public ByteString
          getValueBytes() {
        return instance.getValueBytes();
      }
      /**
       * <code>string value = 2;</code>
       * @param value The value to set.
       * @return This builder for chaining.
       */
      public Builder setValue(
          String value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      /**
       * <code>string value = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
      /**
       * <code>string value = 2;</code>
       * @param value The bytes for value to set.
       * @return This builder for chaining.
       */
      public Builder setValueBytes(
          ByteString value) {
        copyOnWrite();
        instance.setValueBytes(value);
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LogContent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "key_",
              "value_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<LogContent> parser = PARSER;
          if (parser == null) {
            synchronized (LogContent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LogContent>(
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


    private static final LogContent DEFAULT_INSTANCE;
    static {
      LogContent defaultInstance = new LogContent();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        LogContent.class, defaultInstance);
    }

    public static LogContent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<LogContent> PARSER;

    public static Parser<LogContent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface LogContentOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string key = 1;</code>
     * @return The key.
     */
    String getKey();
    /**
     * <code>string key = 1;</code>
     * @return The bytes for key.
     */
    ByteString
        getKeyBytes();

    /**
     * <code>string value = 2;</code>
     * @return The value.
     */
    String getValue();
    /**
     * <code>string value = 2;</code>
     * @return The bytes for value.
     */
    ByteString
        getValueBytes();
  }
  public static final class Log extends
      GeneratedMessageLite<
          Log, Log.Builder> implements
      LogOrBuilder {
    private Log() {
      contents_ = emptyProtobufList();
    }
    private int optionalTimeNsCase_ = 0;
    private Object optionalTimeNs_;
    public enum OptionalTimeNsCase {
      TIMENS(3),
      OPTIONALTIMENS_NOT_SET(0);
      private final int value;
      private OptionalTimeNsCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static OptionalTimeNsCase valueOf(int value) {
        return forNumber(value);
      }

      public static OptionalTimeNsCase forNumber(int value) {
        switch (value) {
          case 3: return TIMENS;
          case 0: return OPTIONALTIMENS_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    @java.lang.Override
    public OptionalTimeNsCase
    getOptionalTimeNsCase() {
      return OptionalTimeNsCase.forNumber(
          optionalTimeNsCase_);
    }

    private void clearOptionalTimeNs() {
      optionalTimeNsCase_ = 0;
      optionalTimeNs_ = null;
    }

    public static final int TIME_FIELD_NUMBER = 1;
    private long time_;
    /**
     * @return The time.
     */
    @java.lang.Override
    public long getTime() {
      return time_;
    }
    /**
     * @param value The time to set.
     */
    private void setTime(long value) {
      
      time_ = value;
    }
    private void clearTime() {
      
      time_ = 0L;
    }

    public static final int CONTENTS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<LogContent> contents_;
    @java.lang.Override
    public List<LogContent> getContentsList() {
      return contents_;
    }
    public List<? extends LogContentOrBuilder>
        getContentsOrBuilderList() {
      return contents_;
    }
    @java.lang.Override
    public int getContentsCount() {
      return contents_.size();
    }
    @java.lang.Override
    public LogContent getContents(int index) {
      return contents_.get(index);
    }
    public LogContentOrBuilder getContentsOrBuilder(
        int index) {
      return contents_.get(index);
    }
    private void ensureContentsIsMutable() {
      Internal.ProtobufList<LogContent> tmp = contents_;
      if (!tmp.isModifiable()) {
        contents_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setContents(
        int index, LogContent value) {
      value.getClass();
  ensureContentsIsMutable();
      contents_.set(index, value);
    }
    private void addContents(LogContent value) {
      value.getClass();
  ensureContentsIsMutable();
      contents_.add(value);
    }
    private void addContents(
        int index, LogContent value) {
      value.getClass();
  ensureContentsIsMutable();
      contents_.add(index, value);
    }
    private void addAllContents(
        Iterable<? extends LogContent> values) {
      ensureContentsIsMutable();
      AbstractMessageLite.addAll(
          values, contents_);
    }
    private void clearContents() {
      contents_ = emptyProtobufList();
    }
    private void removeContents(
        int index) {
      ensureContentsIsMutable();
      contents_.remove(index);
    }

    /**
     * @return Whether the timeNs field is set.
     */
    @java.lang.Override
    public boolean hasTimeNs() {
      return optionalTimeNsCase_ == 3;
    }
    /**
     * @return The timeNs.
     */
    @java.lang.Override
    public int getTimeNs() {
      if (optionalTimeNsCase_ == 3) {
        return (Integer) optionalTimeNs_;
      }
      return 0;
    }
    /**
     * @param value The timeNs to set.
     */
    private void setTimeNs(int value) {
      optionalTimeNsCase_ = 3;
      optionalTimeNs_ = value;
    }
    private void clearTimeNs() {
      if (optionalTimeNsCase_ == 3) {
        optionalTimeNsCase_ = 0;
        optionalTimeNs_ = null;
      }
    }

    public static Log parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Log parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Log parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Log parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Log parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Log parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Log parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Log parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Log parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Log parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Log parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Log parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Log prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Log, Builder> implements
        LogOrBuilder {
      // Construct using PutLogRequest.Log.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override
      public OptionalTimeNsCase
          getOptionalTimeNsCase() {
        return instance.getOptionalTimeNsCase();
      }

      public Builder clearOptionalTimeNs() {
        copyOnWrite();
        instance.clearOptionalTimeNs();
        return this;
      }


      /**
       * @return The time.
       */
      @java.lang.Override
      public long getTime() {
        return instance.getTime();
      }
      /**
       * @param value The time to set.
       * @return This builder for chaining.
       */
      public Builder setTime(long value) {
        copyOnWrite();
        instance.setTime(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearTime() {
        copyOnWrite();
        instance.clearTime();
        return this;
      }

      @java.lang.Override
      public List<LogContent> getContentsList() {
        return Collections.unmodifiableList(
            instance.getContentsList());
      }
      @java.lang.Override
      public int getContentsCount() {
        return instance.getContentsCount();
      }
      @java.lang.Override
      public LogContent getContents(int index) {
        return instance.getContents(index);
      }
      public Builder setContents(
          int index, LogContent value) {
        copyOnWrite();
        instance.setContents(index, value);
        return this;
      }
      public Builder setContents(
          int index, LogContent.Builder builderForValue) {
        copyOnWrite();
        instance.setContents(index,
            builderForValue.build());
        return this;
      }
      public Builder addContents(LogContent value) {
        copyOnWrite();
        instance.addContents(value);
        return this;
      }
      public Builder addContents(
          int index, LogContent value) {
        copyOnWrite();
        instance.addContents(index, value);
        return this;
      }
      public Builder addContents(
          LogContent.Builder builderForValue) {
        copyOnWrite();
        instance.addContents(builderForValue.build());
        return this;
      }
      public Builder addContents(
          int index, LogContent.Builder builderForValue) {
        copyOnWrite();
        instance.addContents(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllContents(
          Iterable<? extends LogContent> values) {
        copyOnWrite();
        instance.addAllContents(values);
        return this;
      }
      public Builder clearContents() {
        copyOnWrite();
        instance.clearContents();
        return this;
      }
      public Builder removeContents(int index) {
        copyOnWrite();
        instance.removeContents(index);
        return this;
      }

      /**
       * @return Whether the timeNs field is set.
       */
      @java.lang.Override
      public boolean hasTimeNs() {
        return instance.hasTimeNs();
      }
      /**
       * @return The timeNs.
       */
      @java.lang.Override
      public int getTimeNs() {
        return instance.getTimeNs();
      }
      /**
       * @param value The timeNs to set.
       * @return This builder for chaining.
       */
      public Builder setTimeNs(int value) {
        copyOnWrite();
        instance.setTimeNs(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearTimeNs() {
        copyOnWrite();
        instance.clearTimeNs();
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Log();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "optionalTimeNs_",
              "optionalTimeNsCase_",
              "time_",
              "contents_",
              LogContent.class,
            };
            String info =
                "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0002\u0002"
                + "\u001b\u00039\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Log> parser = PARSER;
          if (parser == null) {
            synchronized (Log.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Log>(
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


    private static final Log DEFAULT_INSTANCE;
    static {
      Log defaultInstance = new Log();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Log.class, defaultInstance);
    }

    public static Log getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Log> PARSER;

    public static Parser<Log> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface LogOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return The time.
     */
    long getTime();

    List<LogContent> 
        getContentsList();
    LogContent getContents(int index);
    int getContentsCount();

    /**
     * @return Whether the timeNs field is set.
     */
    boolean hasTimeNs();
    /**
     * @return The timeNs.
     */
    int getTimeNs();

    Log.OptionalTimeNsCase getOptionalTimeNsCase();
  }
  public static final class LogTag extends
      GeneratedMessageLite<
          LogTag, LogTag.Builder> implements
      LogTagOrBuilder {
    private LogTag() {
      key_ = "";
      value_ = "";
    }
    public static final int KEY_FIELD_NUMBER = 1;
    private String key_;
    /**
     * <code>string key = 1;</code>
     * @return The key.
     */
    @java.lang.Override
    public String getKey() {
      return key_;
    }
    /**
     * <code>string key = 1;</code>
     * @return The bytes for key.
     */
    @java.lang.Override
    public ByteString
        getKeyBytes() {
      return ByteString.copyFromUtf8(key_);
    }
    /**
     * <code>string key = 1;</code>
     * @param value The key to set.
     */
    private void setKey(
        String value) {
      value.getClass();
  
      key_ = value;
    }
    /**
     * <code>string key = 1;</code>
     */
    private void clearKey() {
      
      key_ = getDefaultInstance().getKey();
    }
    /**
     * <code>string key = 1;</code>
     * @param value The bytes for key to set.
     */
    private void setKeyBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      
      key_ = value.toStringUtf8();
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_;
    /**
     * <code>string value = 2;</code>
     * @return The value.
     */
    @java.lang.Override
    public String getValue() {
      return value_;
    }
    /**
     * <code>string value = 2;</code>
     * @return The bytes for value.
     */
    @java.lang.Override
    public ByteString
        getValueBytes() {
      return ByteString.copyFromUtf8(value_);
    }
    /**
     * <code>string value = 2;</code>
     * @param value The value to set.
     */
    private void setValue(
        String value) {
      value.getClass();
  
      value_ = value;
    }
    /**
     * <code>string value = 2;</code>
     */
    private void clearValue() {
      
      value_ = getDefaultInstance().getValue();
    }
    /**
     * <code>string value = 2;</code>
     * @param value The bytes for value to set.
     */
    private void setValueBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      
      value_ = value.toStringUtf8();
    }

    public static LogTag parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogTag parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogTag parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogTag parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogTag parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogTag parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogTag parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LogTag parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogTag parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LogTag parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogTag parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LogTag parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LogTag prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          LogTag, Builder> implements
        LogTagOrBuilder {
      // Construct using PutLogRequest.LogTag.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string key = 1;</code>
       * @return The key.
       */
      @java.lang.Override
      public String getKey() {
        return instance.getKey();
      }
      /**
       * <code>string key = 1;</code>
       * @return The bytes for key.
       */
      @java.lang.Override
      public ByteString
          getKeyBytes() {
        return instance.getKeyBytes();
      }
      /**
       * <code>string key = 1;</code>
       * @param value The key to set.
       * @return This builder for chaining.
       */
      public Builder setKey(
          String value) {
        copyOnWrite();
        instance.setKey(value);
        return this;
      }
      /**
       * <code>string key = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }
      /**
       * <code>string key = 1;</code>
       * @param value The bytes for key to set.
       * @return This builder for chaining.
       */
      public Builder setKeyBytes(
          ByteString value) {
        copyOnWrite();
        instance.setKeyBytes(value);
        return this;
      }

      /**
       * <code>string value = 2;</code>
       * @return The value.
       */
      @java.lang.Override
      public String getValue() {
        return instance.getValue();
      }
      /**
       * <code>string value = 2;</code>
       * @return The bytes for value.
       */
      @java.lang.Override
      public ByteString
          getValueBytes() {
        return instance.getValueBytes();
      }
      /**
       * <code>string value = 2;</code>
       * @param value The value to set.
       * @return This builder for chaining.
       */
      public Builder setValue(
          String value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      /**
       * <code>string value = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
      /**
       * <code>string value = 2;</code>
       * @param value The bytes for value to set.
       * @return This builder for chaining.
       */
      public Builder setValueBytes(
          ByteString value) {
        copyOnWrite();
        instance.setValueBytes(value);
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LogTag();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "key_",
              "value_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<LogTag> parser = PARSER;
          if (parser == null) {
            synchronized (LogTag.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LogTag>(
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


    private static final LogTag DEFAULT_INSTANCE;
    static {
      LogTag defaultInstance = new LogTag();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        LogTag.class, defaultInstance);
    }

    public static LogTag getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<LogTag> PARSER;

    public static Parser<LogTag> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface LogTagOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string key = 1;</code>
     * @return The key.
     */
    String getKey();
    /**
     * <code>string key = 1;</code>
     * @return The bytes for key.
     */
    ByteString
        getKeyBytes();

    /**
     * <code>string value = 2;</code>
     * @return The value.
     */
    String getValue();
    /**
     * <code>string value = 2;</code>
     * @return The bytes for value.
     */
    ByteString
        getValueBytes();
  }
  public static final class LogGroup extends
      GeneratedMessageLite<
          LogGroup, LogGroup.Builder> implements
      LogGroupOrBuilder {
    private LogGroup() {
      logs_ = emptyProtobufList();
      source_ = "";
      logTags_ = emptyProtobufList();
      fileName_ = "";
      contextFlow_ = "";
    }
    public static final int LOGS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<Log> logs_;
    @java.lang.Override
    public List<Log> getLogsList() {
      return logs_;
    }
    public List<? extends LogOrBuilder>
        getLogsOrBuilderList() {
      return logs_;
    }
    @java.lang.Override
    public int getLogsCount() {
      return logs_.size();
    }
    @java.lang.Override
    public Log getLogs(int index) {
      return logs_.get(index);
    }
    public LogOrBuilder getLogsOrBuilder(
        int index) {
      return logs_.get(index);
    }
    private void ensureLogsIsMutable() {
      Internal.ProtobufList<Log> tmp = logs_;
      if (!tmp.isModifiable()) {
        logs_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setLogs(
        int index, Log value) {
      value.getClass();
  ensureLogsIsMutable();
      logs_.set(index, value);
    }
    private void addLogs(Log value) {
      value.getClass();
  ensureLogsIsMutable();
      logs_.add(value);
    }
    private void addLogs(
        int index, Log value) {
      value.getClass();
  ensureLogsIsMutable();
      logs_.add(index, value);
    }
    private void addAllLogs(
        Iterable<? extends Log> values) {
      ensureLogsIsMutable();
      AbstractMessageLite.addAll(
          values, logs_);
    }
    private void clearLogs() {
      logs_ = emptyProtobufList();
    }
    private void removeLogs(
        int index) {
      ensureLogsIsMutable();
      logs_.remove(index);
    }

    public static final int SOURCE_FIELD_NUMBER = 2;
    private String source_;
    /**
     * <code>string source = 2;</code>
     * @return The source.
     */
    @java.lang.Override
    public String getSource() {
      return source_;
    }
    /**
     * <code>string source = 2;</code>
     * @return The bytes for source.
     */
    @java.lang.Override
    public ByteString
        getSourceBytes() {
      return ByteString.copyFromUtf8(source_);
    }
    /**
     * <code>string source = 2;</code>
     * @param value The source to set.
     */
    private void setSource(
        String value) {
      value.getClass();
  
      source_ = value;
    }
    /**
     * <code>string source = 2;</code>
     */
    private void clearSource() {
      
      source_ = getDefaultInstance().getSource();
    }
    /**
     * <code>string source = 2;</code>
     * @param value The bytes for source to set.
     */
    private void setSourceBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      
      source_ = value.toStringUtf8();
    }

    public static final int LOGTAGS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<LogTag> logTags_;
    @java.lang.Override
    public List<LogTag> getLogTagsList() {
      return logTags_;
    }
    public List<? extends LogTagOrBuilder>
        getLogTagsOrBuilderList() {
      return logTags_;
    }
    @java.lang.Override
    public int getLogTagsCount() {
      return logTags_.size();
    }
    @java.lang.Override
    public LogTag getLogTags(int index) {
      return logTags_.get(index);
    }
    public LogTagOrBuilder getLogTagsOrBuilder(
        int index) {
      return logTags_.get(index);
    }
    private void ensureLogTagsIsMutable() {
      Internal.ProtobufList<LogTag> tmp = logTags_;
      if (!tmp.isModifiable()) {
        logTags_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setLogTags(
        int index, LogTag value) {
      value.getClass();
  ensureLogTagsIsMutable();
      logTags_.set(index, value);
    }
    private void addLogTags(LogTag value) {
      value.getClass();
  ensureLogTagsIsMutable();
      logTags_.add(value);
    }
    private void addLogTags(
        int index, LogTag value) {
      value.getClass();
  ensureLogTagsIsMutable();
      logTags_.add(index, value);
    }
    private void addAllLogTags(
        Iterable<? extends LogTag> values) {
      ensureLogTagsIsMutable();
      AbstractMessageLite.addAll(
          values, logTags_);
    }
    private void clearLogTags() {
      logTags_ = emptyProtobufList();
    }
    private void removeLogTags(
        int index) {
      ensureLogTagsIsMutable();
      logTags_.remove(index);
    }

    public static final int FILENAME_FIELD_NUMBER = 4;
    private String fileName_;
    /**
     * <code>string fileName = 4;</code>
     * @return The fileName.
     */
    @java.lang.Override
    public String getFileName() {
      return fileName_;
    }
    /**
     * <code>string fileName = 4;</code>
     * @return The bytes for fileName.
     */
    @java.lang.Override
    public ByteString
        getFileNameBytes() {
      return ByteString.copyFromUtf8(fileName_);
    }
    /**
     * <code>string fileName = 4;</code>
     * @param value The fileName to set.
     */
    private void setFileName(
        String value) {
      value.getClass();
  
      fileName_ = value;
    }
    /**
     * <code>string fileName = 4;</code>
     */
    private void clearFileName() {
      
      fileName_ = getDefaultInstance().getFileName();
    }
    /**
     * <code>string fileName = 4;</code>
     * @param value The bytes for fileName to set.
     */
    private void setFileNameBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      
      fileName_ = value.toStringUtf8();
    }

    public static final int CONTEXTFLOW_FIELD_NUMBER = 5;
    private String contextFlow_;
    /**
     * <code>string contextFlow = 5;</code>
     * @return The contextFlow.
     */
    @java.lang.Override
    public String getContextFlow() {
      return contextFlow_;
    }
    /**
     * <code>string contextFlow = 5;</code>
     * @return The bytes for contextFlow.
     */
    @java.lang.Override
    public ByteString
        getContextFlowBytes() {
      return ByteString.copyFromUtf8(contextFlow_);
    }
    /**
     * <code>string contextFlow = 5;</code>
     * @param value The contextFlow to set.
     */
    private void setContextFlow(
        String value) {
      value.getClass();
  
      contextFlow_ = value;
    }
    /**
     * <code>string contextFlow = 5;</code>
     */
    private void clearContextFlow() {
      
      contextFlow_ = getDefaultInstance().getContextFlow();
    }
    /**
     * <code>string contextFlow = 5;</code>
     * @param value The bytes for contextFlow to set.
     */
    private void setContextFlowBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      
      contextFlow_ = value.toStringUtf8();
    }

    public static LogGroup parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogGroup parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogGroup parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogGroup parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogGroup parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogGroup parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogGroup parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LogGroup parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogGroup parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LogGroup parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogGroup parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LogGroup parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LogGroup prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          LogGroup, Builder> implements
        LogGroupOrBuilder {
      // Construct using PutLogRequest.LogGroup.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public List<Log> getLogsList() {
        return Collections.unmodifiableList(
            instance.getLogsList());
      }
      @java.lang.Override
      public int getLogsCount() {
        return instance.getLogsCount();
      }
      @java.lang.Override
      public Log getLogs(int index) {
        return instance.getLogs(index);
      }
      public Builder setLogs(
          int index, Log value) {
        copyOnWrite();
        instance.setLogs(index, value);
        return this;
      }
      public Builder setLogs(
          int index, Log.Builder builderForValue) {
        copyOnWrite();
        instance.setLogs(index,
            builderForValue.build());
        return this;
      }
      public Builder addLogs(Log value) {
        copyOnWrite();
        instance.addLogs(value);
        return this;
      }
      public Builder addLogs(
          int index, Log value) {
        copyOnWrite();
        instance.addLogs(index, value);
        return this;
      }
      public Builder addLogs(
          Log.Builder builderForValue) {
        copyOnWrite();
        instance.addLogs(builderForValue.build());
        return this;
      }
      public Builder addLogs(
          int index, Log.Builder builderForValue) {
        copyOnWrite();
        instance.addLogs(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllLogs(
          Iterable<? extends Log> values) {
        copyOnWrite();
        instance.addAllLogs(values);
        return this;
      }
      public Builder clearLogs() {
        copyOnWrite();
        instance.clearLogs();
        return this;
      }
      public Builder removeLogs(int index) {
        copyOnWrite();
        instance.removeLogs(index);
        return this;
      }

      /**
       * <code>string source = 2;</code>
       * @return The source.
       */
      @java.lang.Override
      public String getSource() {
        return instance.getSource();
      }
      /**
       * <code>string source = 2;</code>
       * @return The bytes for source.
       */
      @java.lang.Override
      public ByteString
          getSourceBytes() {
        return instance.getSourceBytes();
      }
      /**
       * <code>string source = 2;</code>
       * @param value The source to set.
       * @return This builder for chaining.
       */
      public Builder setSource(
          String value) {
        copyOnWrite();
        instance.setSource(value);
        return this;
      }
      /**
       * <code>string source = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearSource() {
        copyOnWrite();
        instance.clearSource();
        return this;
      }
      /**
       * <code>string source = 2;</code>
       * @param value The bytes for source to set.
       * @return This builder for chaining.
       */
      public Builder setSourceBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSourceBytes(value);
        return this;
      }

      @java.lang.Override
      public List<LogTag> getLogTagsList() {
        return Collections.unmodifiableList(
            instance.getLogTagsList());
      }
      @java.lang.Override
      public int getLogTagsCount() {
        return instance.getLogTagsCount();
      }
      @java.lang.Override
      public LogTag getLogTags(int index) {
        return instance.getLogTags(index);
      }
      public Builder setLogTags(
          int index, LogTag value) {
        copyOnWrite();
        instance.setLogTags(index, value);
        return this;
      }
      public Builder setLogTags(
          int index, LogTag.Builder builderForValue) {
        copyOnWrite();
        instance.setLogTags(index,
            builderForValue.build());
        return this;
      }
      public Builder addLogTags(LogTag value) {
        copyOnWrite();
        instance.addLogTags(value);
        return this;
      }
      public Builder addLogTags(
          int index, LogTag value) {
        copyOnWrite();
        instance.addLogTags(index, value);
        return this;
      }
      public Builder addLogTags(
          LogTag.Builder builderForValue) {
        copyOnWrite();
        instance.addLogTags(builderForValue.build());
        return this;
      }
      public Builder addLogTags(
          int index, LogTag.Builder builderForValue) {
        copyOnWrite();
        instance.addLogTags(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllLogTags(
          Iterable<? extends LogTag> values) {
        copyOnWrite();
        instance.addAllLogTags(values);
        return this;
      }
      public Builder clearLogTags() {
        copyOnWrite();
        instance.clearLogTags();
        return this;
      }
      public Builder removeLogTags(int index) {
        copyOnWrite();
        instance.removeLogTags(index);
        return this;
      }

      /**
       * <code>string fileName = 4;</code>
       * @return The fileName.
       */
      @java.lang.Override
      public String getFileName() {
        return instance.getFileName();
      }
      /**
       * <code>string fileName = 4;</code>
       * @return The bytes for fileName.
       */
      @java.lang.Override
      public ByteString
          getFileNameBytes() {
        return instance.getFileNameBytes();
      }
      /**
       * <code>string fileName = 4;</code>
       * @param value The fileName to set.
       * @return This builder for chaining.
       */
      public Builder setFileName(
          String value) {
        copyOnWrite();
        instance.setFileName(value);
        return this;
      }
      /**
       * <code>string fileName = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearFileName() {
        copyOnWrite();
        instance.clearFileName();
        return this;
      }
      /**
       * <code>string fileName = 4;</code>
       * @param value The bytes for fileName to set.
       * @return This builder for chaining.
       */
      public Builder setFileNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setFileNameBytes(value);
        return this;
      }

      /**
       * <code>string contextFlow = 5;</code>
       * @return The contextFlow.
       */
      @java.lang.Override
      public String getContextFlow() {
        return instance.getContextFlow();
      }
      /**
       * <code>string contextFlow = 5;</code>
       * @return The bytes for contextFlow.
       */
      @java.lang.Override
      public ByteString
          getContextFlowBytes() {
        return instance.getContextFlowBytes();
      }
      /**
       * <code>string contextFlow = 5;</code>
       * @param value The contextFlow to set.
       * @return This builder for chaining.
       */
      public Builder setContextFlow(
          String value) {
        copyOnWrite();
        instance.setContextFlow(value);
        return this;
      }
      /**
       * <code>string contextFlow = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearContextFlow() {
        copyOnWrite();
        instance.clearContextFlow();
        return this;
      }
      /**
       * <code>string contextFlow = 5;</code>
       * @param value The bytes for contextFlow to set.
       * @return This builder for chaining.
       */
      public Builder setContextFlowBytes(
          ByteString value) {
        copyOnWrite();
        instance.setContextFlowBytes(value);
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LogGroup();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "logs_",
              Log.class,
              "source_",
              "logTags_",
              LogTag.class,
              "fileName_",
              "contextFlow_",
            };
            String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0002\u0000\u0001\u001b\u0002"
                + "\u0208\u0003\u001b\u0004\u0208\u0005\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<LogGroup> parser = PARSER;
          if (parser == null) {
            synchronized (LogGroup.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LogGroup>(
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


    private static final LogGroup DEFAULT_INSTANCE;
    static {
      LogGroup defaultInstance = new LogGroup();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        LogGroup.class, defaultInstance);
    }

    public static LogGroup getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<LogGroup> PARSER;

    public static Parser<LogGroup> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface LogGroupOrBuilder extends
      MessageLiteOrBuilder {

    List<Log> 
        getLogsList();
    Log getLogs(int index);
    int getLogsCount();

    /**
     * <code>string source = 2;</code>
     * @return The source.
     */
    String getSource();
    /**
     * <code>string source = 2;</code>
     * @return The bytes for source.
     */
    ByteString
        getSourceBytes();

    List<LogTag> 
        getLogTagsList();
    LogTag getLogTags(int index);
    int getLogTagsCount();

    /**
     * <code>string fileName = 4;</code>
     * @return The fileName.
     */
    String getFileName();
    /**
     * <code>string fileName = 4;</code>
     * @return The bytes for fileName.
     */
    ByteString
        getFileNameBytes();

    /**
     * <code>string contextFlow = 5;</code>
     * @return The contextFlow.
     */
    String getContextFlow();
    /**
     * <code>string contextFlow = 5;</code>
     * @return The bytes for contextFlow.
     */
    ByteString
        getContextFlowBytes();
  }
  public static final class LogGroupList extends
      GeneratedMessageLite<
          LogGroupList, LogGroupList.Builder> implements
      LogGroupListOrBuilder {
    private LogGroupList() {
      logGroups_ = emptyProtobufList();
    }
    public static final int LOGGROUPS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<LogGroup> logGroups_;
    @java.lang.Override
    public List<LogGroup> getLogGroupsList() {
      return logGroups_;
    }
    public List<? extends LogGroupOrBuilder>
        getLogGroupsOrBuilderList() {
      return logGroups_;
    }
    @java.lang.Override
    public int getLogGroupsCount() {
      return logGroups_.size();
    }
    @java.lang.Override
    public LogGroup getLogGroups(int index) {
      return logGroups_.get(index);
    }
    public LogGroupOrBuilder getLogGroupsOrBuilder(
        int index) {
      return logGroups_.get(index);
    }
    private void ensureLogGroupsIsMutable() {
      Internal.ProtobufList<LogGroup> tmp = logGroups_;
      if (!tmp.isModifiable()) {
        logGroups_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setLogGroups(
        int index, LogGroup value) {
      value.getClass();
  ensureLogGroupsIsMutable();
      logGroups_.set(index, value);
    }
    private void addLogGroups(LogGroup value) {
      value.getClass();
  ensureLogGroupsIsMutable();
      logGroups_.add(value);
    }
    private void addLogGroups(
        int index, LogGroup value) {
      value.getClass();
  ensureLogGroupsIsMutable();
      logGroups_.add(index, value);
    }
    private void addAllLogGroups(
        Iterable<? extends LogGroup> values) {
      ensureLogGroupsIsMutable();
      AbstractMessageLite.addAll(
          values, logGroups_);
    }
    private void clearLogGroups() {
      logGroups_ = emptyProtobufList();
    }
    private void removeLogGroups(
        int index) {
      ensureLogGroupsIsMutable();
      logGroups_.remove(index);
    }

    public static LogGroupList parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogGroupList parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogGroupList parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogGroupList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogGroupList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LogGroupList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogGroupList parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LogGroupList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogGroupList parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LogGroupList parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogGroupList parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LogGroupList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LogGroupList prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          LogGroupList, Builder> implements
        LogGroupListOrBuilder {
      // Construct using PutLogRequest.LogGroupList.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public List<LogGroup> getLogGroupsList() {
        return Collections.unmodifiableList(
            instance.getLogGroupsList());
      }
      @java.lang.Override
      public int getLogGroupsCount() {
        return instance.getLogGroupsCount();
      }
      @java.lang.Override
      public LogGroup getLogGroups(int index) {
        return instance.getLogGroups(index);
      }
      public Builder setLogGroups(
          int index, LogGroup value) {
        copyOnWrite();
        instance.setLogGroups(index, value);
        return this;
      }
      public Builder setLogGroups(
          int index, LogGroup.Builder builderForValue) {
        copyOnWrite();
        instance.setLogGroups(index,
            builderForValue.build());
        return this;
      }
      public Builder addLogGroups(LogGroup value) {
        copyOnWrite();
        instance.addLogGroups(value);
        return this;
      }
      public Builder addLogGroups(
          int index, LogGroup value) {
        copyOnWrite();
        instance.addLogGroups(index, value);
        return this;
      }
      public Builder addLogGroups(
          LogGroup.Builder builderForValue) {
        copyOnWrite();
        instance.addLogGroups(builderForValue.build());
        return this;
      }
      public Builder addLogGroups(
          int index, LogGroup.Builder builderForValue) {
        copyOnWrite();
        instance.addLogGroups(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllLogGroups(
          Iterable<? extends LogGroup> values) {
        copyOnWrite();
        instance.addAllLogGroups(values);
        return this;
      }
      public Builder clearLogGroups() {
        copyOnWrite();
        instance.clearLogGroups();
        return this;
      }
      public Builder removeLogGroups(int index) {
        copyOnWrite();
        instance.removeLogGroups(index);
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LogGroupList();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "logGroups_",
              LogGroup.class,
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<LogGroupList> parser = PARSER;
          if (parser == null) {
            synchronized (LogGroupList.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LogGroupList>(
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


    private static final LogGroupList DEFAULT_INSTANCE;
    static {
      LogGroupList defaultInstance = new LogGroupList();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        LogGroupList.class, defaultInstance);
    }

    public static LogGroupList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<LogGroupList> PARSER;

    public static Parser<LogGroupList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface LogGroupListOrBuilder extends
      MessageLiteOrBuilder {

    List<LogGroup> 
        getLogGroupsList();
    LogGroup getLogGroups(int index);
    int getLogGroupsCount();
  }

}
