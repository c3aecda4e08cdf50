/*
 * Loads an organization's departments and employees over HTTP on queued background tasks, keeps a
 * breadcrumb path of the departments browsed, and binds the results into three RecyclerViews. The
 * static getOrganizationStructure creates the one instance and queues the first task. Later
 * navigation methods change the request and the breadcrumb on that same instance, then queue
 * another task over it. releaseRequest stores the fetched lists, the admin flag and the root name
 * in fields, and processingData reads those fields into the views, so it shows nothing new until
 * releaseRequest has run. success and fail publish onOrganizationStructureChanged events.
 */
package com.jh.orgManage.serviceProcessing;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.orgManage.adapter.RecyclerViewDepartmentLevelAdapter;
import com.jh.orgManage.adapter.RecyclerViewOrganizationEmployeeAdapter;
import com.jh.orgManage.adapter.RecyclerViewOrganizationStructureAdapter;
import com.jh.orgManage.interfaces.IServiceProcessing;
import com.jh.orgManage.serviceProcessing.model.EmployeeInfo;
import com.jh.orgManage.serviceProcessing.model.IsAdminByIdReq;
import com.jh.orgManage.serviceProcessing.model.OrganizationStructureReq;
import com.jh.orgManage.serviceProcessing.task.OrganizationStructureTask;
import com.jh.orgManage.utils.EventHandler;
import com.jh.orgManage.utils.HttpUtils;
import com.jh.orgManage.utils.JhExceptionUtils;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The constructor is private, so instances come only from the static getOrganizationStructure;
 * this instance is also handed to the breadcrumb and department adapters it creates.
 */
public class OrganizationStructureServiceProcessing implements IServiceProcessing<View> {
    /**
     * Child departments of the level last loaded; addDepartmentLeve searches it for the department
     * being opened.
     */
    private ArrayList<OrganizationStructureTask.Department> listDepartment;
    /**
     * Employees of the level last loaded, reordered so admins come first.
     */
    private ArrayList<EmployeeInfo> listEmployeeInfo;
    /**
     * Breadcrumb path: index 0 is always the root entry and the last element is the current
     * department. Every method that clears the list puts the root entry back, so it is never
     * empty.
     */
    private ArrayList<OrganizationStructureTask.Department> listDepartmentLevel;
    /**
     * The request sent by the next task; the private getOrganizationStructure replaces it, while
     * refreshRoot and newOrganizationStructure change it in place.
     */
    private OrganizationStructureReq organizationStructureReq;
    /**
     * Set only when a root-level load also runs the admin check in releaseRequest.
     */
    private boolean isAdmin;
    private String orgName;

    /**
     * Seeds the breadcrumb with a root entry that carries the request's org and department ids and
     * a fixed label, so index 0 exists before any navigation.
     */
    private OrganizationStructureServiceProcessing(OrganizationStructureReq organizationStructureReq) {
        this.organizationStructureReq = organizationStructureReq;
        listDepartmentLevel = new ArrayList<>();
        OrganizationStructureTask.Department dep = new OrganizationStructureTask.Department();
        dep.setOrgid(organizationStructureReq.getDepartmentSearchDTO().getOrgId());
        dep.setDepId(organizationStructureReq.getDepartmentSearchDTO().getDeptId());
        dep.setName("组织结构");
        listDepartmentLevel.add(dep);
    }


    /**
     * A null deptId asks for the root level, which lets releaseRequest also fetch the root
     * department and the admin flag.
     */
    public static void getOrganizationStructure(String orgId) {
        OrganizationStructureReq req = new OrganizationStructureReq();
        OrganizationStructureReq.DepartmentSearchDTO departmentSearchDTO = new OrganizationStructureReq.DepartmentSearchDTO();
        departmentSearchDTO.setOrgId(orgId);
        departmentSearchDTO.setDeptId(null);
        req.setDepartmentSearchDTO(departmentSearchDTO);
        OrganizationStructureServiceProcessing processing = new OrganizationStructureServiceProcessing(req);
        OrganizationStructureTask task = new OrganizationStructureTask(processing);
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * Builds a fresh request for the given level and queues a task over this instance; callers
     * adjust the breadcrumb themselves.
     */
    private void getOrganizationStructure(String orgId, String depId) {
        OrganizationStructureReq req = new OrganizationStructureReq();
        OrganizationStructureReq.DepartmentSearchDTO departmentSearchDTO = new OrganizationStructureReq.DepartmentSearchDTO();
        departmentSearchDTO.setOrgId(orgId);
        departmentSearchDTO.setDeptId(depId);
        req.setDepartmentSearchDTO(departmentSearchDTO);
        organizationStructureReq = req;
        OrganizationStructureTask task = new OrganizationStructureTask(this);
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * Once the first root load has filled the root entry's depId, releaseRequest skips the
     * department-info and admin calls here, so isAdmin and orgName keep their earlier values.
     */
    private void refreshRoot() {
        organizationStructureReq.getDepartmentSearchDTO().setDeptId(null);
        OrganizationStructureTask task = new OrganizationStructureTask(this);
        JHTaskExecutor.getInstance().addTask(task);

        OrganizationStructureTask.Department dto = listDepartmentLevel.get(0);
        listDepartmentLevel.clear();
        listDepartmentLevel.add(dto);
    }

    /**
     * With breadcrumb [root, A, B] this reloads A and trims the path to [root, A]; with only the
     * root entry it reloads the root.
     */
    public void refreshParentDep() {
        if (listDepartmentLevel != null && listDepartmentLevel.size() > 1) {
            OrganizationStructureTask.Department dto = listDepartmentLevel.get(listDepartmentLevel.size() - 2);
            getOrganizationStructureByLevel(dto.getOrgid(), dto.getDepId());
        } else if (listDepartmentLevel != null && listDepartmentLevel.size() == 1) {
            refreshRoot();
        }
    }

    /**
     * The cast assumes any adapter already on the breadcrumb view is a
     * RecyclerViewDepartmentLevelAdapter.
     */
    public void refreshCurrent(View mainView, String currentDepName) {
        // The breadcrumb is renamed only when there is a view and a non-empty name; otherwise
        // only a reload is queued.
        if (mainView != null && !TextUtils.isEmpty(currentDepName)) {
            RecyclerView department_level_recycler_view = mainView.findViewById(R.id.department_level_recycler_view);

            // Like processingData, the breadcrumb is drawn only below the root level.
            if (listDepartmentLevel != null && listDepartmentLevel.size() > 1 && department_level_recycler_view != null) {
                RecyclerViewDepartmentLevelAdapter adapter = null;
                if (department_level_recycler_view.getAdapter() != null) {
                    adapter = (RecyclerViewDepartmentLevelAdapter) department_level_recycler_view.getAdapter();
                } else {
                    adapter = new RecyclerViewDepartmentLevelAdapter(this);
                }
                listDepartmentLevel.get(listDepartmentLevel.size() - 1).setName(currentDepName);
                adapter.setmData(listDepartmentLevel);
                department_level_recycler_view.setAdapter(adapter);

                department_level_recycler_view.scrollToPosition(listDepartmentLevel.size() - 1);
            }
            refreshCurrent();
        } else {
            refreshCurrent();
        }
    }

    /**
     * Reloads with the request unchanged.
     */
    private void refreshCurrent() {
        OrganizationStructureTask task = new OrganizationStructureTask(this);
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * Reuses the root entry and resets its depId to null, so the next releaseRequest fetches the
     * new org's root department and admin flag again.
     */
    public void newOrganizationStructure(String orgId) {
        organizationStructureReq.getDepartmentSearchDTO().setOrgId(orgId);
        organizationStructureReq.getDepartmentSearchDTO().setDeptId(null);
        OrganizationStructureTask task = new OrganizationStructureTask(this);
        JHTaskExecutor.getInstance().addTask(task);

        OrganizationStructureTask.Department dto = listDepartmentLevel.get(0);
        dto.setOrgid(orgId);
        dto.setDepId(null);
        listDepartmentLevel.clear();
        listDepartmentLevel.add(dto);
    }

    /**
     * The child is looked up in listDepartment, so depId should come from the list currently
     * shown; an id not found there leaves the breadcrumb unchanged.
     */
    public void getOrganizationStructureChild(String orgId, String depId) {
        getOrganizationStructure(orgId, depId);
        addDepartmentLeve(orgId, depId);
    }

    /**
     * Used when a breadcrumb entry is chosen: reloads that level and drops every deeper entry.
     */
    public void getOrganizationStructureByLevel(String orgId, String depId) {
        getOrganizationStructure(orgId, depId);
        removeDepartmentLeve(orgId, depId);
    }

    /**
     * Only the first department with a matching id is appended; an empty depId appends nothing.
     */
    private void addDepartmentLeve(String orgId, String depId) {
        if (TextUtils.isEmpty(depId)) {
            return;
        }

        for (OrganizationStructureTask.Department dep : listDepartment) {
            if (depId.equals(dep.getDepId())) {
                listDepartmentLevel.add(dep);
                break;
            }
        }
    }

    /**
     * An empty depId means the root, so the path is cut back to its first entry. Otherwise the
     * path keeps every entry up to the matching one: [root, A, B, C] with B's id becomes [root, A,
     * B]; with no match it is left as is.
     */
    private void removeDepartmentLeve(String orgId, String depId) {
        if (TextUtils.isEmpty(depId)) {
            OrganizationStructureTask.Department dp = listDepartmentLevel.get(0);
            listDepartmentLevel.clear();
            listDepartmentLevel.add(dp);
            return;
        }

        for (int i = 0; i < listDepartmentLevel.size(); i++) {
            if (depId.equals(listDepartmentLevel.get(i).getDepId())) {
                int index = listDepartmentLevel.indexOf(listDepartmentLevel.get(i));
                ArrayList<OrganizationStructureTask.Department> departmentArrayList = new ArrayList<>();
                for (int j = 0; j <= index; j++) {
                    departmentArrayList.add(listDepartmentLevel.get(j));
                }
                listDepartmentLevel.clear();
                listDepartmentLevel.addAll(departmentArrayList);
            }
        }
    }

    /**
     * Returns the root entry while no department has been opened.
     */
    public OrganizationStructureTask.Department getCurrentDepartment() {
        return listDepartmentLevel != null && listDepartmentLevel.size() > 0 ? listDepartmentLevel.get(listDepartmentLevel.size() - 1) : null;
    }

    /**
     * Null at the root level, where there is no parent.
     */
    public OrganizationStructureTask.Department getParentDepartment() {
        return listDepartmentLevel != null && listDepartmentLevel.size() > 1 ? listDepartmentLevel.get(listDepartmentLevel.size() - 2) : null;
    }


    /**
     * Makes up to three requests in sequence: the department and employee list, and, for a first
     * root load, the root department info and the admin check. Any exception is printed and
     * rethrown through JhExceptionUtils.showException.
     */
    @Override
    public void releaseRequest() {
        try {
            JHHttpClient webClient = ContextDTO.getWebClient();
            String url = HttpUtils.getDepartmentAndEmployeeListUrl();
            String result = webClient.request(url, GsonUtil.format(organizationStructureReq));

            // A null parse result is turned into an exception.
            OrganizationStructureTask.ReturnDto res = GsonUtil.parseMessage(result, OrganizationStructureTask.ReturnDto.class);
            if (res == null) {
                throw new JHException("数据请求异常");
            }

            listDepartment = res.getListDepartment();
            listEmployeeInfo = res.getListEmployeeInfo();

            // admins are listed before the other employees
            Iterator<EmployeeInfo> iterator = listEmployeeInfo.iterator();
            ArrayList<EmployeeInfo> admins = new ArrayList<>();
            ArrayList<EmployeeInfo> employees = new ArrayList<>();
            while (iterator.hasNext()) {
                EmployeeInfo info = iterator.next();
                if (info.isIsAdmin()) {
                    admins.add(info);
                    iterator.remove();
                }
            }
            employees.addAll(listEmployeeInfo);
            listEmployeeInfo.clear();
            listEmployeeInfo.addAll(admins);
            listEmployeeInfo.addAll(employees);
            // The extra calls run only when the root level is requested and the root entry has no
            // depId yet, that is on the first load or after newOrganizationStructure.
            if (TextUtils.isEmpty(organizationStructureReq.getDepartmentSearchDTO().getDeptId()) && TextUtils.isEmpty(listDepartmentLevel.get(0).getDepId())) {
                url = HttpUtils.getDeptInfoUrl();
                OrganizationStructureReq.DepartmentSearchDTO departmentSearchDTO = new OrganizationStructureReq.DepartmentSearchDTO();
                departmentSearchDTO.setOrgId(organizationStructureReq.getDepartmentSearchDTO().getOrgId());
                departmentSearchDTO.setDeptId(null);
                result = webClient.request(url, GsonUtil.format(departmentSearchDTO));
                if (result == null) {
                    throw new JHException("数据请求异常");
                }

                // only the first entry describes the root department
                JSONArray jsonArray = new JSONArray(result);
                if (jsonArray.length() > 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // getString throws if a key is missing; the catch block below handles that
                    // like any other failure.
                    String DepId = jsonObject.getString("DepId");
                    String DepName = jsonObject.getString("DepName");
                    orgName = DepName;
                    if (listDepartmentLevel != null && listDepartmentLevel.size() > 0) {
                        listDepartmentLevel.get(0).setDepId(DepId);
                    }
                }

                url = HttpUtils.getIsAdminByIdUrl();
                IsAdminByIdReq isAdminByIdReq = new IsAdminByIdReq();
                isAdminByIdReq.setOrgId(organizationStructureReq.getDepartmentSearchDTO().getOrgId());
                isAdminByIdReq.setUserId(ContextDTO.getCurrentUserId());
                result = webClient.request(url, GsonUtil.format(isAdminByIdReq));
                if (result == null) {
                    throw new JHException("数据请求异常");
                }
                // Only the exact body "true" grants admin; any other text counts as not an admin.
                if ("true".equals(result)) {
                    isAdmin = true;
                } else {
                    isAdmin = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw JhExceptionUtils.showException(e);
        }
    }

    @Override
    public void processingData(View mainView) {
        // Each section below is filled only when its list is non-null and its view is found; an
        // adapter already on a view is reused instead of replaced.
        RecyclerView department_level_recycler_view = mainView.findViewById(R.id.department_level_recycler_view);
        RecyclerView department_recycler_view = mainView.findViewById(R.id.department_recycler_view);
        RecyclerView employee_recycler_view = mainView.findViewById(R.id.employee_recycler_view);

        if (listDepartmentLevel != null && listDepartmentLevel.size() > 1 && department_level_recycler_view != null) {
            RecyclerViewDepartmentLevelAdapter adapter = null;
            if (department_level_recycler_view.getAdapter() != null) {
                adapter = (RecyclerViewDepartmentLevelAdapter) department_level_recycler_view.getAdapter();
            } else {
                adapter = new RecyclerViewDepartmentLevelAdapter(this);
            }
            adapter.setmData(listDepartmentLevel);
            department_level_recycler_view.setAdapter(adapter);

            department_level_recycler_view.scrollToPosition(listDepartmentLevel.size() - 1);
        }

        if (listDepartment != null && department_recycler_view != null) {
            RecyclerViewOrganizationStructureAdapter adapter = null;
            if (department_recycler_view.getAdapter() != null) {
                adapter = (RecyclerViewOrganizationStructureAdapter) department_recycler_view.getAdapter();
            } else {
                adapter = new RecyclerViewOrganizationStructureAdapter(this);
            }
            adapter.setmData(listDepartment);
            department_recycler_view.setAdapter(adapter);
        }

        if (listEmployeeInfo != null && employee_recycler_view != null) {
            RecyclerViewOrganizationEmployeeAdapter adapter = null;
            if (employee_recycler_view.getAdapter() != null) {
                adapter = (RecyclerViewOrganizationEmployeeAdapter) employee_recycler_view.getAdapter();
            } else {
                // Org id and orgName are fixed when this adapter is created, so later loads that
                // reuse it keep those first values.
                adapter = new RecyclerViewOrganizationEmployeeAdapter(organizationStructureReq.getDepartmentSearchDTO().getOrgId(), orgName);
            }
            adapter.setmData(listEmployeeInfo);
            employee_recycler_view.setAdapter(adapter);
        }

        // The empty-state view is shown only when both lists are loaded, both views exist and both
        // lists are empty.
        if (listDepartment != null && department_recycler_view != null && listEmployeeInfo != null && employee_recycler_view != null
                && listDepartment.size() <= 0 && listEmployeeInfo.size() <= 0) {
            mainView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        } else {
            mainView.findViewById(R.id.no_data).setVisibility(View.GONE);
        }

        // The tag marks the manage button as decided, so its visibility is set only on the first
        // call for that view and later changes of isAdmin do not change it.
        TextView manage = mainView.findViewById(R.id.manage);
        if (manage.getTag() == null) {
            if (isAdmin) {
                manage.setVisibility(View.VISIBLE);
                manage.setTag(OrganizationStructureServiceProcessing.class.toString());
            } else {
                manage.setVisibility(View.GONE);
                manage.setTag(OrganizationStructureServiceProcessing.class.toString());
            }
        }
    }

    /**
     * Returns the stored list itself, in admin-first order.
     */
    public ArrayList<EmployeeInfo> getListEmployeeInfo() {
        return listEmployeeInfo;
    }

    @Override
    public void success() {
        // Code 0 marks success and passes this instance to listeners.
        EventHandler.notifyEvent(EventHandler.Event.onOrganizationStructureChanged, 0, this);
    }

    @Override
    public void fail(String errorMessage) {
        // Code 1 marks failure and passes the error message instead.
        EventHandler.notifyEvent(EventHandler.Event.onOrganizationStructureChanged, 1, errorMessage);
    }
}
