/*
 * Holds one bind reply of eleven string fields. Only cmdType and opCode have getters; seq and the
 * eight parameters can be set but not read back through this class.
 */
package com.org.wohome.video.library.data.entity;

/**
 * 机顶盒绑定应答（ControlMsg：CmdType、Seq、OpCode、Param1..8）
 */
public class BindResult {

	private String cmdType;  // 命令类型
	private String seq;  // 序号
	private String opCode;  // 操作结果
	/**
	 * The eight parameters are untyped and unchecked; null or empty values are kept as given.
	 */
	private String param1;
	private String param2;
	private String param3;
	private String param4;
	private String param5;
	private String param6;
	private String param7;
	private String param8;

	public String getCmdType() {
		return cmdType;
	}

	public void setCmdType(String cmdType) {
		this.cmdType = cmdType;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getOpCode() {
		return opCode;
	}

	public void setOpCode(String opCode) {
		this.opCode = opCode;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	public void setParam4(String param4) {
		this.param4 = param4;
	}

	public void setParam5(String param5) {
		this.param5 = param5;
	}

	public void setParam6(String param6) {
		this.param6 = param6;
	}

	public void setParam7(String param7) {
		this.param7 = param7;
	}

	public void setParam8(String param8) {
		this.param8 = param8;
	}
}
