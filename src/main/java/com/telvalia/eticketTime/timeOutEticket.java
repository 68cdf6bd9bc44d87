/*
 * Retries e-tickets stuck in a timed-out billing state. Recent such records are queried through
 * the logic server. For each one, it posts to a combine endpoint to build the billing data, then
 * posts the returned e-ticket id to a re-issue endpoint, with both endpoints on the host read from
 * the JSON config. It prints counts of successes and failures.
 */
package com.telvalia.eticketTime;

import com.af.plugins.JsonTools;
import com.af.plugins.RestTools;
import com.telvalia.logic.LogicServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class timeOutEticket {
    @Autowired
    private LogicServer logicServer;

    /**
     * The cron expression comes from the eticket.cron property, and the config file is read again
     * on each run.
     */
    @Scheduled(cron = "${eticket.cron}")
    public void searchEticet() {
        try {
            //解析json
            JSONObject config = JsonTools.readJsonFile("Eticket.json");
            System.out.println("config" +config.getString("serverPro"));
            //查询出单据状态为开票超时的单据,时间范围为最近10分钟内的单据
            String sql = " select B.f_sell_id,A.f_charge_type,A.id from t_eticket A\n" +
                    "    left join t_ticketrelated B on A.id=B.f_eticket_id\n" +
                    "    where f_bill_state='开票超时' and f_operate_date > dateadd(minute,-10,GETDATE())";
            JSONObject sqlparams = new JSONObject();
            sqlparams.put("sql", sql);
            // Because of the left join, a row may lack f_sell_id; the getInt call below then
            // throws and that row counts as an error.
            JSONArray getEticket = (JSONArray)
                    logicServer.run("sqlquery", "{data: " + sqlparams + "}");
            int success =0;
            int error =0;
            if (getEticket.length()>0){
                for (int i=0;i<getEticket.length();i++){
                    JSONObject param = new JSONObject();
                    // Any exception for one row only increments error, so one bad row does not
                    // stop the others.
                    try {
                        param.put("f_eticket_id",String.valueOf(getEticket.getJSONObject(i).getInt("id")));
                        param.put("id",String.valueOf(getEticket.getJSONObject(i).getInt("f_sell_id")));
                        param.put("f_charge_type",String.valueOf(getEticket.getJSONObject(i).getString("f_charge_type")));
                        System.out.println(config.getString("serverPro")+"/rs/logic/combineData");
                        //组装开票必须的数据
                        JSONObject combineResult = new JSONObject(RestTools.post(config.getString("serverPro")+"/rs/logic/combineData",param));
                        JSONObject openParam =  new JSONObject();
                        openParam.put("id",combineResult.getString("eticketid"));
                        //调用logic 补开发票
                        JSONObject result =  new JSONObject(RestTools.post(config.getString("serverPro")+"/rs/logic/timeOutEticket",openParam));
                        System.out.println("resutl返回:"+result);
                        // Only a response carrying code 200 counts as success, so each row adds
                        // exactly one to success or to error.
                        if (result.has("code")){
                            if (result.getInt("code")==200){
                                success++;
                            }else {
                                error++;
                            }
                        }else {
                            error++;
                        }
                    }catch (Exception e) {
                        error++;
                    }
                }
            }
            System.out.println("本次执行总共执行超时发票补开"+getEticket.length()+"条，成功了"+success+"条,失败了"+error+"条");

        } catch (Exception e) {
            System.out.println("定时器出现异常" + e);
        }
    }

}
