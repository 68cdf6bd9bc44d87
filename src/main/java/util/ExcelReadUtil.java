/*
 * Reads the first sheet of an Excel file into a JSON array of row maps.
 */
package util;

import com.alibaba.excel.EasyExcel;
import com.telvalia.rs.mapper.WebException;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ExcelReadUtil {


    public JSONArray read(String filepath) {
        filepath = filepath.replace("\\", "/");
        // The name is the last path segment after backslashes become slashes, and the extension
        // check ignores case, so ".XLSX" passes.
        String fileName = filepath.split("/")[filepath.split("/").length - 1];
        List<Map> data = null;
        if (fileName.toLowerCase().endsWith(".xls") || fileName.toLowerCase().endsWith(".xlsx")) {
            data = EasyExcel.read(filepath)
                    .sheet(0).doReadSync();

        } else {
            throw new WebException(500, "非excel文件暂时未作处理.如有需求,请联系开发人员!!!!");
        }

        return new JSONArray(data);
    }


}
