/*
 * Lets one Retrofit instance choose a JSON or XML converter per service method.
 * responseBodyConverter walks the method's annotations and delegates to the factory for the first
 * Json or Xml marker it meets. Request bodies always go to the JSON factory.
 */
package com.garsavel.httptoretrofit;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 回调转换模块
 * 根据注解选择 JSON 或 XML 转换器
 */
public final class JsonAndXmlConverters {

    /**
     * Runtime retention is needed because Retrofit reads these annotations through reflection when
     * it builds a converter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Json {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Xml {
    }


    public static class SwitchingConverterFactory extends Converter.Factory {
        private final Converter.Factory jsonConverterFactory;
        private final Converter.Factory xmlConverterFactory;

        public SwitchingConverterFactory(Converter.Factory jsonConverterFactory, Converter.Factory xmlConverterFactory) {
            this.jsonConverterFactory = jsonConverterFactory;
            this.xmlConverterFactory = xmlConverterFactory;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof Json) {
                    return jsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
                } else if (annotation instanceof Xml) {
                    return xmlConverterFactory.responseBodyConverter(type, annotations, retrofit);
                }
            }
            // No marker found: null tells Retrofit to try the next registered converter factory,
            // or fail if none accepts the type.
            return null;
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return jsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }

    }
}
