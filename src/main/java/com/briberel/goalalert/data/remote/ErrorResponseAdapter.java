/*
 * Reads an ErrorResponse from a flat JSON object whose values are all read as strings, copying
 * title, message, button and code and skipping other names. Writing ignores the value and emits an
 * empty object, so a written and re-read ErrorResponse has no fields set.
 */
package com.briberel.goalalert.data.remote;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.briberel.goalalert.data.model.ErrorResponse;

import java.io.IOException;

public class ErrorResponseAdapter extends TypeAdapter<ErrorResponse> {
    @Override
    public void write(JsonWriter out, ErrorResponse value) throws IOException {
        out.beginObject();

        out.endObject();
    }

    @Override
    public ErrorResponse read(JsonReader in) throws IOException {
        ErrorResponse result = new ErrorResponse();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            // Every value is read as a string, so unknown names are still consumed. JsonReader
            // turns numbers into strings, but a nested object, array or null throws.
            String nextString = in.nextString();
            if (name.equals("title")) {
                result.title = nextString;
            }
            if (name.equals("message")) {
                result.message = nextString;
            }
            if (name.equals("button")) {
                result.button = nextString;
            }
            if (name.equals("code")) {
                // A non-integer such as "4.5" makes Integer.valueOf throw NumberFormatException.
                result.code = Integer.valueOf(nextString);
            }
        }
        in.close();
        return result;
    }
}
