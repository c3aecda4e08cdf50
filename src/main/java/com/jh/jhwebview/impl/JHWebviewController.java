package com.jh.jhwebview.impl;

import com.jh.webviewinterface.interfaces.IJHWebViewInterface;
import com.jh.webviewinterface.interfaces.IRegister2JHWebView;
import com.jh.webviewinterface.interfaces.IUnRegister2JHWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他组件注册到网页组件的操作类（返回、地址拦截、加载完成、js 接口、标题栏右侧、更多菜单），网页创建时逐个实例化
 */
public class JHWebviewController implements IRegister2JHWebView, IUnRegister2JHWebView {
	private static final JHWebviewController instance = new JHWebviewController();
	private static final List<String> operations = new ArrayList<String>();

	public static JHWebviewController getInstance() {
		return instance;
	}

	@Override
	public void addOperationClass(Class<? extends IJHWebViewInterface> operationClass) {
		synchronized (operations) {
			if (!operations.contains(operationClass.getName())) {
				operations.add(operationClass.getName());
			}
		}
	}

	@Override
	public void removeOperationClass(Class<? extends IJHWebViewInterface> operationClass) {
		synchronized (operations) {
			operations.remove(operationClass.getName());
		}
	}

	public List<String> getOperations() {
		synchronized (operations) {
			return new ArrayList<String>(operations);
		}
	}
}
