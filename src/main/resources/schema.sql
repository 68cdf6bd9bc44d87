create table if not exists t_eticket(id int, f_charge_type varchar, f_bill_state varchar, f_operate_date datetime);
create table if not exists t_ticketrelated(f_eticket_id int, f_sell_id int);
