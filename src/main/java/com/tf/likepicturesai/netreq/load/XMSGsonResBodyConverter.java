/*
 * Decodes a server reply whose data field is AES-encrypted text into the type Retrofit asked for.
 * It reads the body, decrypts data and splices the plain text back into a new JSON string. It then
 * parses that string as a JsonData envelope. The result is either an error envelope holding only
 * code and message, or the envelope re-parsed into the target type with the factory's Gson. The
 * body is closed on every path.
 */
package com.tf.likepicturesai.netreq.load;

import androidx.annotation.RequiresApi;

import app.config.AppConfig2;
import app.config.AppUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Converter;

public final class XMSGsonResBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;

    public final Type type;

    @RequiresApi(api = 26)
    @Override
    public T convert (ResponseBody responseBody) throws IOException {

        try {
            // string() consumes the whole body, so the body can be read only once per response.
            String data = responseBody.string();
            if (AppConfig2.accessor.isDebug()) {
                String convertLog = "DDD:convert-data:" + data;
            }

            JSONObject jsonObjectData = new JSONObject(data);
            // getString below throws when data is missing, so a 401 reply without data is given an
            // empty one and still produces an envelope.
            if (jsonObjectData.getInt("code") == 401) {
                if (!jsonObjectData.has("data")) {
                    jsonObjectData.put("data", "");
                }
            }

            String decodeData = jsonObjectData.getString("data");
            // The decrypted text is inserted into jsonStr without quotes, so it must itself be
            // valid JSON, such as an object, array or number.
            decodeData = AppUtils.decryptAes(decodeData, AppConfig2.accessor.getAesKey());
            String message = jsonObjectData.getString("message");
            message = message.replace("\n", "");
            // An empty or "null" result becomes the number 0, so the rebuilt JSON still has a
            // value after "data":.
            if (decodeData.isEmpty() || decodeData.equals("null")) {
                decodeData = "0";
            }

            String code = String.valueOf(jsonObjectData.getInt("code"));
            // Example: code 200, message ok and data {"id":1} give
            // {"code":200,"message":"ok","data":{"id":1}}. The message is quoted as a JSON string,
            // so quotes and backslashes in it are escaped.
            String jsonStr = "{\"code\":" + code + ",\"message\":" + JSONObject.quote(message) + ",\"data\":" + decodeData + '}';
            if (AppConfig2.accessor.isDebug()) {
                String contentLog = "DDD:data-contJ:" + jsonStr;
            }

            JsonData jsonData = AppConfig2.accessor.getGson().fromJson(jsonStr, JsonData.class);
            // If the parsed payload is still null, the message is copied into data so callers
            // receive a non-null value.
            if (jsonData.getData() == null) {
                jsonData.setData(jsonData.getMessage());
            }

            int resultCode = jsonData.getCode();
            // For example, code 500 returns an envelope holding only message and code, cast
            // unchecked to T, with data left null.
            if (resultCode != 200 && resultCode != 0) {
                JsonData jsonDataErr = new JsonData();
                jsonDataErr.setMessage(jsonData.getMessage());
                jsonDataErr.setCode(resultCode);
                return (T) jsonDataErr;
            }

            //数据正确返回
            return gson.fromJson(AppConfig2.accessor.getGson().toJson(jsonData), type);
        } catch (Exception e) {
            // Any exception thrown while reading, decrypting or parsing is rethrown unchecked,
            // keeping only the original message.
            throw new RuntimeException(e.getMessage());
        } finally {
            responseBody.close();
        }
    }

    public XMSGsonResBodyConverter(@NotNull Gson gson, @NotNull Type type) {
        this.gson = gson;
        this.type = type;
    }

}
