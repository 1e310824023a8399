package com.talnevia.jackson.jsog;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.IOException;

/**
 * A JSOG object id. The first time an object is written its id goes out as the plain "@id" string;
 * every later write of the same object is the reference {"@ref":"id"}. Reading accepts both forms.
 */
@JsonSerialize(using = JSOGRef.Serializer.class)
@JsonDeserialize(using = JSOGRef.Deserializer.class)
public class JSOGRef {

	public static final String REF_KEY = "@ref";

	@JsonProperty(REF_KEY)
	public String ref;

	/** Set once the id has been written, so the next write is a reference. */
	@JsonIgnore
	public boolean used;

	public JSOGRef(String ref) {
		this.ref = ref;
	}

	public JSOGRef(int ref) {
		this(String.valueOf(ref));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof JSOGRef && ref.equals(((JSOGRef) other).ref);
	}

	@Override
	public int hashCode() {
		return ref.hashCode();
	}

	public static class Serializer extends JsonSerializer<JSOGRef> {
		@Override
		public void serialize(JSOGRef value, JsonGenerator generator, SerializerProvider provider) throws IOException {
			if (value.used) {
				generator.writeStartObject();
				generator.writeStringField(REF_KEY, value.ref);
				generator.writeEndObject();
			} else {
				value.used = true;
				generator.writeString(value.ref);
			}
		}
	}

	public static class Deserializer extends JsonDeserializer<JSOGRef> {
		@Override
		public JSOGRef deserialize(JsonParser parser, DeserializationContext context) throws IOException {
			if (parser.getCurrentToken() == JsonToken.START_OBJECT || parser.getCurrentToken() == JsonToken.FIELD_NAME) {
				JsonNode node = parser.getCodec().readTree(parser);
				return new JSOGRef(node.get(REF_KEY).asText());
			}
			return new JSOGRef(parser.getValueAsString());
		}
	}
}
