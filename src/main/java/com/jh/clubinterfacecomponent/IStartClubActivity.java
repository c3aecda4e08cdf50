package com.jh.clubinterfacecomponent;

public interface IStartClubActivity {
}
