<#ftl output_format="XHTML">
<#-- Prescription list (model key orderDetail: DownloadMainPdfDataDTO or PrescriptionPdfResVo). The font is template/simsun.ttc. -->
<#assign o = orderDetail>
<!DOCTYPE html PUBLIC "-//W3C//DTD XHTML 1.0 Strict//EN" "http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd">
<html xmlns="http://www.w3.org/1999/xhtml">
<head>
<meta http-equiv="Content-Type" content="text/html; charset=UTF-8"/>
<style type="text/css">
body { font-family: "SimSun", "WenQuanYi Zen Hei"; font-size: 12px; }
table { width: 100%; border-collapse: collapse; }
td, th { border: 1px solid #000; padding: 3px; }
</style>
</head>
<body>
<h2>${(o.presOrganName)!}处方清单</h2>
<p>处方编号：${(o.recipeNo)!(o.presCode)!}　开具时间：${(o.obtainTime)!}</p>
<p>患者：${(o.patientName)!}　就诊卡号：${(o.patientNo)!}　身份证号：${(o.patientCredNo)!}</p>
<p>诊断：${(o.diagnostic)!}　医生：${(o.presDoctorName)!}</p>
<p>收件人：${(o.destName)!}　电话：${(o.destPhone)!}　地址：${(o.destAddress)!}</p>
<table>
<tr><th>药品名称</th><th>规格</th><th>数量</th><th>用法用量</th><th>单价</th></tr>
<#list (o.drugDetailData)![] as d>
<tr><td>${(d.drugName)!}</td><td>${(d.drugSpec)!}</td><td>${(d.amount)!}</td><td>${(d.dosage)!}</td><td>${(d.unitPrice)!}</td></tr>
</#list>
</table>
<p>药品金额：${(o.drugPayAmount)!}　支付时间：${(o.drugPayTime)!(o.payTimeStr)!}　交易流水号：${(o.bankTradeNo)!}</p>
<p>备注：${(o.presRemark)!}</p>
</body>
</html>
