/*
 * Maps a protocol code to a newly built parser that turns received device bytes into ItemInfo
 * records, returned through the DataReceiver<ItemInfo> interface. Codes 1 to 8, 11 and 12 each get
 * a parser, while 9, 10 and any other value fall through to null, so callers must null-check the
 * result.
 */
package com.garsavel.devicemoudle.parser;

import com.garsavel.devicemoudle.model.ItemInfo;
import com.garsavel.devicemoudle.api.DataReceiver;

/**
 * 文件描述：通信协议解析
 */
public class ProtocolFactory {
    /**
     * 创建解析器
     *
     * @param protocolNo 通信协议编号
     * @return 解析器，未知编号时为 null
     */
    public static DataReceiver<ItemInfo> createParser(int protocolNo) {
        // Declared as BaseDataReceiver so every case can assign any concrete parser; it stays null
        // unless a case below matches.
        BaseDataReceiver parser = null;

        switch (protocolNo) {
            case 1: {
                parser = new CrFrameParser();
                break;
            }

            case 2: {
                parser = new SjFrameParser();
                break;
            }

            case 3: {
                parser = new EscFrameParser();
                break;
            }

            case 4: {
                parser = new MultiDelimiterParser();
                break;
            }

            case 5: {
                parser = new WeightFrameParser();
                break;
            }

            // Code 6 builds the same parser type as code 2, so both codes decode frames
            // identically.
            case 6: {
                parser = new SjFrameParser();
                break;
            }

            case 7: {
                parser = new DotFieldParser();
                break;
            }

            case 8: {
                parser = new ResponseFrameParser();
                break;
            }

            case 11: {
                parser = new ScaleFrameParser();
                break;
            }

            case 12: {
                parser = new HexWeightParser();
                break;
            }
            default:
                break;
        }
        return parser;
    }
}
