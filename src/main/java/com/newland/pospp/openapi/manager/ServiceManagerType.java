/*
 * Constant-like kinds identified by a string, returned from type() by managers such as the scanner
 * and serial-port ones; new kinds can be built through the public constructor.
 */
package com.newland.pospp.openapi.manager;

public class ServiceManagerType {

    public static final ServiceManagerType PRINTER = new ServiceManagerType("PRINTER");
    public static final ServiceManagerType SCANNER = new ServiceManagerType("SCANNER");
    public static final ServiceManagerType AUTHORIZED = new ServiceManagerType("AUTHORIZED");
    public static final ServiceManagerType BASIC = new ServiceManagerType("BASIC");
    public static final ServiceManagerType TRANSACTION = new ServiceManagerType("TRANSACTION");
    public static final ServiceManagerType CARD_READER = new ServiceManagerType("CARD_READER");
    public static final ServiceManagerType CASH_DRAWER = new ServiceManagerType("CASH_DRAWER");
    public static final ServiceManagerType SERIAL_PORT = new ServiceManagerType("SERIAL_PORT");

    private final String type;

    /**
     * 构造函数
     *
     * @param type 服务管理器类型
     */
    public ServiceManagerType(String type) {
        this.type = type;
    }

    /**
     * Equality is by string, so new ServiceManagerType("SCANNER").equals(SCANNER) is true; an
     * instance with a null type equals no ServiceManagerType, not even itself, and any other
     * object falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ServiceManagerType) {
            String sType = ((ServiceManagerType) obj).type;
            return sType != null && sType.equals(type);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal strings give equal hashes, and a null type hashes to 0.
        return type == null ? 0 : type.hashCode();
    }

    public String getType() {
        return type;
    }
}
